/*
 * Answers feature-switch queries from stored preference strings. Every boolean method passes its
 * own Constants key to isOn, and getFilingNumber reads a plain string that uses the same absent
 * marker.
 */
package com.elmelio.chessfour_master.utils;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.data.Constants;

/**
 * 服务端开关：StartActivity 从配置读取后存入 SPUtils，"0" 为开启，无数据时为 "-1"
 */
public class InitAdConfig {

    /**
     * Only the exact string "0" means on. A missing key reads as "-1", and any other value,
     * including "1", counts as off.
     */
    private static boolean isOn(String key) {
        return "0".equals(SPUtils.getInstance().getString(key, "-1"));
    }

    /**
     * 广告总开关
     */
    public static boolean isOpenFlag() {
        return isOn(Constants.APP_AD_SWITCH);
    }

    /**
     * 支付（会员）开关
     */
    public static boolean isOpenPayFlag() {
        return isOn(Constants.APP_PAY_SWITCH);
    }

    /**
     * 更多玩法入口
     */
    public static boolean isGeneralization() {
        return isOn(Constants.APP_GENERALIZATION_SWITCH);
    }

    /**
     * 个性化推荐
     */
    public static boolean isOpenRecommendFlag() {
        return isOn(Constants.APP_RECOMMEND_SWITCH);
    }

    /**
     * 备案号：配置值，无数据时为空
     */
    public static String getFilingNumber() {
        String filing = SPUtils.getInstance().getString(Constants.APP_FILING_SWITCH, "-1");
        // The "-1" default marks a missing value and becomes an empty string, so callers never
        // show the marker itself.
        return "-1".equals(filing) ? "" : filing;
    }
}
