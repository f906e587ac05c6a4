// Replacement for the maker's unserved framework: login by phone (the sign-in stand-in calls it), user info
// and account cancellation by token.
package com.zsxf.framework.request;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;

public class RequestGetUserInfo {

    public static void login(ReqUser req, StringCallback callback) {
        HttpConfig.post("api/user/login", req, callback);
    }

    public static void getUserInfo(ReqUser req, StringCallback callback) {
        HttpConfig.post("api/user/info", req, callback);
    }

    public static void userLogOff(ReqUser req, StringCallback callback) {
        HttpConfig.post("api/user/logOff", req, callback);
    }
}
