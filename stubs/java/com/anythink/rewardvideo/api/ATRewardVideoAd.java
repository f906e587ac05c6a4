// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATEventInterface;
import com.anythink.core.api.AdPlaceholder;

import java.util.Map;

/**
 * Rewarded video: load() reports onRewardedVideoAdLoaded; show() puts the placeholder over the
 * activity, then reports play start, play end, the reward and the close, each on the main looper.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
        // no scenario statistics here
    }

    public void setAdListener(ATRewardVideoListener listener) {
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

    public void load() {
        AdPlaceholder.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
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
                listener.onRewardedVideoAdPlayStart(adInfo);
            }
        });
        AdPlaceholder.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoAdPlayEnd(adInfo);
                listener.onReward(adInfo);
            }
        });
        AdPlaceholder.post(() -> {
            AdPlaceholder.remove(view);
            if (listener != null) {
                listener.onRewardedVideoAdClosed(adInfo);
            }
        });
    }
}
