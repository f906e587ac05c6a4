package com.elmelio.chessfour_master.utils;

import java.util.Locale;

/**
 * 时间格式工具
 */
public class TimeTools {

    /**
     * 毫秒数转为 HH:mm:ss，负数按 0 计
     */
    public static String getCountTimeByLong(long ms) {
        // Works in whole seconds, and hours are not capped at 24. For example, 3,725,999 ms
        // becomes 3725 s, shown as 01:02:05.
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
