// Stand-in for the YSDK game SDK (com.tencent.ysdk, not served): guest sign-in only, no network.
package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * A guest sign-in always succeeds: the listener set with setUserListener is told so on the main
 * looper. Anti-addiction has nothing to limit here; it only logs.
 */
public class YSDKApi {
    private static final String TAG = "YSDKApi";
    private static UserListener userListener;

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.flag = UserLoginRet.SUCC;
        ret.platform = platform;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (userListener != null) {
                userListener.OnLoginNotify(ret);
            }
        });
    }

    public static void setAntiAddictGameStart() {
        Log.d(TAG, "anti-addiction: game started");
    }
}
