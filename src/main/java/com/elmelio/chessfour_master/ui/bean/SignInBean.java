/*
 * Gson reads these fields directly, so only setters exist; with no token field, the body always
 * gets the login token added by ChineseChessUtil.post.
 */
package com.elmelio.chessfour_master.ui.bean;

/**
 * Request body of the SignInUtils calls. nonceStr makes each request distinct.
 */
public class SignInBean {
    private String appId;
    private String appCode;
    private String channelNo;
    private String nonceStr;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }
}
