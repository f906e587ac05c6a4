// Stand-in for the ad part of the app maker's framework (com.zsxf.framework, not served): a plain placeholder, no real ads.
package com.zsxf.framework.ad;

/** Ad parameters, as the server's plat-ad answer gives them (Gson) or the app sets them. */
public class ReqAdParamBean {
    private String adPlatform;
    private String adAppId;
    private String adCodeId;
    private String adType;
    private String adSetting;
    private String remark;
    private boolean reqPermission;
    private boolean downloadPopup;
    /** Set by AdCommonUtils once a rewarded ad has been watched to the end. */
    boolean rewardValid;

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getAdCodeId() {
        return adCodeId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAdSetting() {
        return adSetting;
    }

    public String getRemark() {
        return remark;
    }

    public void setReqPermission(boolean reqPermission) {
        this.reqPermission = reqPermission;
    }

    public void setDownloadPopup(boolean downloadPopup) {
        this.downloadPopup = downloadPopup;
    }

    public boolean isRewardValid() {
        return rewardValid;
    }
}
