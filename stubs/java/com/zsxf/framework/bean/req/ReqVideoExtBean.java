// Replacement for the maker's unserved framework: request bean of the episodes of a video.
package com.zsxf.framework.bean.req;

public class ReqVideoExtBean {

    private String videoId;
    private String appId;
    private String appCode;
    private String pageSize;
    private String pageIndex;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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
}
