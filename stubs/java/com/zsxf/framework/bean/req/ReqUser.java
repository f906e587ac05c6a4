// Replacement for the maker's unserved framework: request bean of a user (login by phone, info and log-off by token).
package com.zsxf.framework.bean.req;

public class ReqUser {

    private String appId;
    private String token;
    private String phone;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
