package com.elmelio.chessfour_master;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.utils.CMUtil;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The app as every test starts it (robolectric.properties): Robolectric makes a new application for each test but
 * keeps the static state of a class loader, so what a test before left there is cleared first: ButterKnife's click
 * debounce (its re-enable was queued on a looper that was reset), blankj's cached SPUtils and what it stored, and
 * the YSDK sign-in flag.
 */
public class TestChessApplication extends ChessApplication {

    @Override
    public void onCreate() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field spUtils = Class.forName("com.blankj.utilcode.util.SPUtils").getDeclaredField("SP_UTILS_MAP");
            spUtils.setAccessible(true);
            ((Map<?, ?>) spUtils.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        CMUtil.isLogin = false;
        super.onCreate();
        SPUtils.getInstance().clear();
    }
}
