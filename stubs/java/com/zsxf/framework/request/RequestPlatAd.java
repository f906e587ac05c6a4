// Replacement for the maker's unserved framework: the platform ad setting of an ad position.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

public class RequestPlatAd {

    public static void getAdsenseData(ReqPlatAdBean req, StringCallback callback) {
        HttpConfig.post("api/platAd", req, callback);
    }
}
