package com.elmelio.chessfour_master.utils;

import com.elmelio.chessfour_master.adapter.RankingAdapter;

import java.math.BigDecimal;

/**
 * Text helpers of the ranking screen.
 */
public class ProvinceUtils {

    /**
     * Points as shown on the board, as RankingAdapter shows them: nine or more digits in 亿, five
     * or more in 万 (two decimals, rounded half up), otherwise the number itself.
     */
    public static String RqTimes(long reqTimes) {
        int digits = String.valueOf(reqTimes).length();
        if (digits >= 9) {
            return new BigDecimal(reqTimes).divide(new BigDecimal(100000000)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + " 亿";
        } else if (digits >= 5) {
            return new BigDecimal(reqTimes).divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + " 万";
        }
        return String.valueOf(reqTimes);
    }

    /**
     * An eleven-digit mobile number, so a name that passes can be masked at indexes 3 to 7.
     */
    public static boolean isMobileNum(String mobiles) {
        return mobiles != null && RankingAdapter.isMobileNum(mobiles);
    }
}
