package com.elmelio.chessfour_master.data;

/**
 * 配置文件：
 * 1.应用ID
 * 2.秘钥
 * 3.商户号
 */
public class WXConfig {

    //微信 --- 分享登录支付 --- 信息配置
    public static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * The app ID and secret key are not final and can be reassigned; the merchant number is final.
     */
    public static String WECHAT_SECRET_KEY = "YOUR_WECHAT_SECRET_KEY";
    public static final String WECHAT_MCH_ID="YOUR_WECHAT_MCH_ID";

}
