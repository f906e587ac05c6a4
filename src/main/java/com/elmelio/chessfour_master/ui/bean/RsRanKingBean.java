/*
 * Carries the ranking request, which Gson serializes from the private fields directly, so only
 * setters exist. The int paging fields are always sent, as 0 when unset; a token left null is
 * dropped by Gson and then filled with the login token by ChineseChessUtil.post.
 */
package com.elmelio.chessfour_master.ui.bean;

/**
 * Request body of ChineseChessUtil.onUserRank (the board, one page) and onCurrentRank (the
 * player named by the token).
 */
public class RsRanKingBean {
    private String appCode;
    private String appId;
    private String channelNo;
    private String deviceNo;
    private String token;
    private int pageIndex;
    private int pageSize;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
