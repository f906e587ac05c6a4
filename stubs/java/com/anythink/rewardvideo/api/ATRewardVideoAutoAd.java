// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.rewardvideo.api;

import android.content.Context;

import com.anythink.core.api.AdPlaceholder;

import java.util.Map;

/** Auto-loaded rewarded videos: every placement given to init() reports loaded on the main looper. */
public class ATRewardVideoAutoAd {

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        if (placementIds == null || listener == null) {
            return;
        }
        for (String placementId : placementIds) {
            AdPlaceholder.post(() -> listener.onRewardVideoAutoLoaded(placementId));
        }
    }

    public static void setLocalExtra(String placementId, Map<String, Object> extra) {
        // nothing to pass extras to
    }
}
