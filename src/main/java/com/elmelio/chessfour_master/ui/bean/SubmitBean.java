package com.elmelio.chessfour_master.ui.bean;

/**
 * Request body of ChineseChessUtil.onSubmit (points of a won match or a sign-in). dataType "0" is
 * a points entry, and dataValue holds the points as text.
 */
public class SubmitBean {
    private String appId;
    private String appCode;
    private String channelNo;
    private String dataType;
    private String dataValue;
    private String deviceNo;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
