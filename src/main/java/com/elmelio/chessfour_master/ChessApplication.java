package com.elmelio.chessfour_master;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.elmelio.chessfour_master.cutils.ToastUtils;

/**
 * 应用入口
 */
public class ChessApplication extends Application {

    private static ChessApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        ToastUtils.init(this);
    }

    public static ChessApplication getInstance() {
        return instance;
    }
}
