/*
 * A shared static slot; a stored ad stays until overwritten.
 */
package com.elmelio.chessfour_master.zoomout;

import com.anythink.splashad.api.IATSplashEyeAd;

/**
 * 开屏结束后缩小展示的广告，留给下一个页面
 */
public class SplashEyeAdHolder {

    public static IATSplashEyeAd splashEyeAd;
}
