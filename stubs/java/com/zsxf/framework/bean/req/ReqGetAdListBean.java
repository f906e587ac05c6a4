// Replacement for the maker's unserved framework: request bean of an ad list by code.
package com.zsxf.framework.bean.req;

public class ReqGetAdListBean {

    private String code;
    private String appId;
    private String channelNumber;
    private String appCode;

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelNumber(String channelNumber) {
        this.channelNumber = channelNumber;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
