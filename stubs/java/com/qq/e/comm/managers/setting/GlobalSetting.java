// Stand-in for the GDT ad SDK's settings (com.qq.e, not served): no ads are fetched, so the flags are only logged.
package com.qq.e.comm.managers.setting;

import android.util.Log;

import java.util.Map;

public class GlobalSetting {

    /** Which device data (e.g. "oaid") the user lets the SDK read. */
    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> privacyInfo) {
        Log.d("GlobalSetting", "agree read privacy info " + privacyInfo);
    }
}
