// Stand-in for the ad part of the app maker's framework (com.zsxf.framework, not served): a plain placeholder, no real ads.
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the ad the parameters name as a placeholder ("广告" on a solid colour) in the container, or
 * over the activity when there is none, and then, on the main looper, reports success (the ad was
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
        TextView view = new TextView(container != null ? container.getContext() : context);
        view.setText("广告");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF455A64);
        view.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (container != null) {
            container.addView(view, layoutParams);
        } else if (activity != null) {
            activity.addContentView(view, layoutParams);
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            params.rewardValid = true;
            if (listener != null) {
                listener.success(params.getAdPlatform());
            }
        });
        main.post(() -> {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (listener != null) {
                listener.close("close");
            }
        });
    }
}
