/*
 * Adjusts an activity's system bars. transparencyBar lets content draw under a transparent status
 * bar, while getStatusBarHeight and setMyBarHeight size a placeholder view to make room for it.
 * setStatusBar colors the bar and switches between light and dark icons. The window color setters
 * need Android 5.0 or later, and the light-status-bar flag has effect only from Android 6.0.
 */
package com.elmelio.chessfour_master.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * 状态栏工具：透明状态栏，以及把占位 View 的高度设为状态栏高度
 */
public class StatusBarUtil {

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. It returns 0 when the
        // resource is not found, which collapses the placeholder.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 占位 View 的高度设为状态栏高度
     */
    public static void setMyBarHeight(View view, Context context) {
        // The view must already carry layout params, as a view inflated into a parent does. A view
        // without params gives null here and fails on the next line.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = getStatusBarHeight(context);
        view.setLayoutParams(params);
    }

    /**
     * 内容延伸到透明的状态栏下
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and enabling system bar backgrounds are both needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN places content under the status bar, and LAYOUT_STABLE keeps the
        // insets constant when the bars change. This call replaces any visibility flags set
        // before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 导航栏白色
     */
    public static void setNavbarColor(Activity activity) {
        activity.getWindow().setNavigationBarColor(Color.WHITE);
    }

    public static void setStatusBar(Activity activity, int colorId) {
        setStatusBar(activity, colorId, false);
    }

    /**
     * 状态栏颜色，darkFont 为 true 时状态栏文字为深色
     */
    public static void setStatusBar(Activity activity, int colorId, boolean darkFont) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        View decor = window.getDecorView();
        // Reads the current flags and flips only the light-status-bar bit, so layout flags such as
        // those set by transparencyBar are kept.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
