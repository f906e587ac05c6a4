// Replacement for the maker's unserved framework: request bean of the VIP products.
package com.zsxf.framework.bean.req;

public class ReqRechageBean {

    private String useType;
    private String appId;
    private String appCode;

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
