// Replacement for the maker's unserved framework: an ad list (banner images) by code.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqGetAdListBean;

public class RequestGetAdList {

    public static void getData(ReqGetAdListBean req, StringCallback callback) {
        HttpConfig.post("api/ad/list", req, callback);
    }
}
