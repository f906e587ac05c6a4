// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATEventInterface;
import com.anythink.core.api.AdPlaceholder;

/**
 * Interstitial ad: load() reports onInterstitialAdLoaded; show() puts the placeholder over the
 * activity, then reports onInterstitialAdShow and onInterstitialAdClose, each on the main looper.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        // no scenario statistics here
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setAdDownloadListener(ATEventInterface listener) {
        // the placeholder downloads nothing
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        // there are no ad sources
    }

    public boolean isAdReady() {
        return ready;
    }

    public void load() {
        AdPlaceholder.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        View view = AdPlaceholder.show(activity, null);
        ATAdInfo adInfo = new ATAdInfo(placementId);
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onInterstitialAdShow(adInfo);
            }
        });
        AdPlaceholder.post(() -> {
            AdPlaceholder.remove(view);
            if (listener != null) {
                listener.onInterstitialAdClose(adInfo);
            }
        });
    }
}
