// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATEventInterface;
import com.anythink.core.api.AdPlaceholder;

import java.util.Map;

/**
 * Splash ad: loadAd() reports onAdLoaded(false); show() puts the placeholder into the container,
 * then reports onAdShow and onAdDismiss, each on the main looper.
 */
public class ATSplashAd {
    private final String placementId;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener,
                      int fetchAdTimeout, String defaultAdSourceConfig) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        // no scenario statistics here
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(ATEventInterface listener) {
        // the placeholder downloads nothing
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        // there are no ad sources
    }

    public void setLocalExtra(Map<String, Object> extra) {
        // nothing to pass extras to
    }

    public boolean isAdReady() {
        return ready;
    }

    public void loadAd() {
        AdPlaceholder.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        View view = AdPlaceholder.show(activity, container);
        ATAdInfo adInfo = new ATAdInfo(placementId);
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onAdShow(adInfo);
            }
        });
        AdPlaceholder.post(() -> {
            AdPlaceholder.remove(view);
            if (listener != null) {
                listener.onAdDismiss(adInfo, new ATSplashAdExtraInfo());
            }
        });
    }
}
