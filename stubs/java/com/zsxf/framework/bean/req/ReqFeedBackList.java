// Replacement for the maker's unserved framework: request bean of a page of the user's feedback.
package com.zsxf.framework.bean.req;

public class ReqFeedBackList {

    private String imei;
    private String appId;
    private String appCode;
    private String pageSize;
    private String pageIndex;
    private String token;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
