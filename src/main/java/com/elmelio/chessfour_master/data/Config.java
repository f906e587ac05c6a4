/*
 * Holds shared string constants. Every field except csj_appId is final, so only that one can be
 * reassigned at run time.
 */
package com.elmelio.chessfour_master.data;

public class Config {

    //穿山甲id
    public static String csj_appId = "YOUR_CSJ_APP_ID";

    //闪屏页
    public static final String appFirstStart = "appFirstStart";//应用初次启动
    public static final String appStare = "appStare";//应用周期性启动

    public static final String IS_LIVE = "isLive";//是否开启直播
    public static final String APP_CHANNEL_NO = "app_channel_no";//版本渠道号

    //穿山甲
    public static final String AD_CSJ = "csjad";//穿山甲广告启动
    /**
     * Holds the literal "-1", not a key name like its neighbours.
     */
    public static final String appAdSwitchFlag = "-1"; //广告总开关
    public static final String fromType = "fromType";//来源类型

    /**
     * Six of these seven match same-named fields in Constants, string for string; sourceItemName
     * has no counterpart there.
     */
    public static final String sourceUrl = "sourceUrl";
    public static final String sourceTitle = "sourceTitle";
    public static final String coverImage = "coverImage";
    public static final String sourceDuration = "sourceDuration";
    public static final String sourceViews = "sourceViews";
    public static final String sourceItemName = "sourceItemName";
    public static final String sourceItemId = "sourceItemId";


}
