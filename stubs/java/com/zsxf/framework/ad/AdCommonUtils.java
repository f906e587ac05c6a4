// Stand-in for the ad part of the app maker's framework (com.zsxf.framework, not served): a plain placeholder, no real ads.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.AdPlaceholder;

/**
 * Shows the ad the parameters name as the ad stand-ins' placeholder ("广告" on a solid colour) in the
 * container, or over the activity when there is none, and then, on the main looper, reports success (the ad was
 * watched to the end, so a reward is valid) and close, in that order.
 */
public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean params, Context context, Activity activity,
                                     ViewGroup container, AdCallBackListener listener) {
        sendAdRequest(params, context, activity, container, listener, false);
    }

    /** The last argument (false at every call) changes nothing for the placeholder. */
    public static void sendAdRequest(ReqAdParamBean params, Context context, Activity activity,
                                     ViewGroup container, AdCallBackListener listener, boolean flag) {
        View view = container != null || activity != null ? AdPlaceholder.show(activity, container) : null;
        AdPlaceholder.post(() -> {
            params.rewardValid = true;
            if (listener != null) {
                listener.success(params.getAdPlatform());
            }
        });
        AdPlaceholder.post(() -> {
            if (view != null) {
                AdPlaceholder.remove(view);
            }
            if (listener != null) {
                listener.close("close");
            }
        });
    }
}
