/*
 * Sets up process-wide state when the app starts and offers static helpers that depend on it.
 * onCreate stores the Application in a static field, initialises the utility, toast and logging
 * libraries, and registers a YSDK listener that writes every login result into CMUtil.isLogin.
 * initConfig reads manifest meta-data through the stored instance, so it can only run after
 * onCreate. exitAPP finishes activities before ending the process. KZDialog writes the dialog
 * library's global style fields.
 */
package com.elmelio.chessfour_master;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.chessfour_master.cutils.ToastUtils;
import com.elmelio.chessfour_master.data.Constants;
import com.elmelio.chessfour_master.utils.CMUtil;
import com.kongzue.dialog.v2.DialogSettings;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * 应用入口
 */
public class ChessApplication extends Application {

    /**
     * Set once in onCreate. getInstance returns null before then, and initConfig dereferences this
     * field directly.
     */
    private static ChessApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ToastUtils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        // YSDK 登录结果：CompleteFragment 在登录成功前不响应点击
        YSDKApi.setUserListener(ret -> CMUtil.isLogin = ret.flag == UserLoginRet.SUCC);
    }

    public static ChessApplication getInstance() {
        return instance;
    }

    /**
     * 退出应用：关闭所有页面并结束进程
     */
    public static void exitAPP() {
        // Activities are finished first so they get their normal teardown callbacks. killProcess
        // ends the process at once, with no further callbacks.
        ActivityUtils.finishAllActivities();
        Process.killProcess(Process.myPid());
    }

    /**
     * 全局弹窗样式
     */
    public static void KZDialog() {
        DialogSettings.use_blur = true;
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;
    }

    /**
     * 读取配置：渠道号取自 manifest 的 UMENG_CHANNEL，存为 app_channel_no
     */
    public static void initConfig() {
        try {
            ApplicationInfo info = instance.getPackageManager().getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            SPUtils.getInstance().put(Constants.APP_CHANNEL_NO, info.metaData.getString("UMENG_CHANNEL"));
        } catch (PackageManager.NameNotFoundException e) {
            // When the lookup fails nothing is written, so app_channel_no keeps whatever value it
            // held before.
            e.printStackTrace();
        }
    }
}
