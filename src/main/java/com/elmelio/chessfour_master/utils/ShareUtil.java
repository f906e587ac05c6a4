/*
 * Initializes Umeng sharing by obtaining the UMShareAPI instance for the given activity; the
 * returned object is not kept.
 */
package com.elmelio.chessfour_master.utils;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;

/**
 * 友盟分享
 */
public class ShareUtil {

    /**
     * 同意隐私政策后初始化分享
     */
    public static void init(Activity activity) {
        UMShareAPI.get(activity);
    }
}
