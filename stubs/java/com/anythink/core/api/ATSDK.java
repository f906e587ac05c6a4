// Stand-in for the TopOn ad SDK (com.anythink, not served): no network, no real ads; a plain placeholder view.
package com.anythink.core.api;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/** SDK set-up: there is nothing to connect to, so it only logs. */
public class ATSDK {
    private static final String TAG = "ATSDK";

    public static void init(Context context, String appId, String appKey) {
        Log.d(TAG, "init stand-in, appId " + appId);
    }

    public static void setPersonalizedAdStatus(int status) {
        Log.d(TAG, "personalized ad status " + status);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.d(TAG, "network log debug " + debug);
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void integrationChecking(Context context) {
        Log.d(TAG, "integration checking: stand-in, nothing to check");
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        AdPlaceholder.post(() -> callback.deviceInfo("{\"model\":\"" + Build.MODEL + "\"}"));
    }
}
