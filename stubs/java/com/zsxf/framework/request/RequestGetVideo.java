// Replacement for the maker's unserved framework: videos of a category (paged) and a video's episodes.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqVideoBean;
import com.zsxf.framework.bean.req.ReqVideoExtBean;

public class RequestGetVideo {

    public static void getData(ReqVideoBean req, StringCallback callback) {
        HttpConfig.post("api/video/list", req, callback);
    }

    public static void geVideoExt(ReqVideoExtBean req, StringCallback callback) {
        HttpConfig.post("api/video/ext", req, callback);
    }
}
