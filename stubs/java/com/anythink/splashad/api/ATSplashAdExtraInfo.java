// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.splashad.api;

/** How a splash ended: the stand-in's splash always ends by itself and leaves no eye ad. */
public class ATSplashAdExtraInfo {
    public static final int DISMISS_TYPE_TIMEOVER = 2;

    public int getDismissType() {
        return DISMISS_TYPE_TIMEOVER;
    }

    public IATSplashEyeAd getAtSplashEyeAd() {
        return null;
    }
}
