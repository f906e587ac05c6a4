package com.elmelio.chessfour_master.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Season countdown. The season end comes from the config "app.game.chess.time" as yyyy-MM-dd
 * (MusicBeanUtils.getGameTime()).
 */
public class GameTimeUtil {

    /**
     * Days and hours left until the start of the given day, "0天0小时" once it has passed. A value
     * that is no date throws ParseException.
     */
    public static String getTimeLeft(String seasonEnd) throws ParseException {
        Date end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(seasonEnd);
        long hours = Math.max(0, (end.getTime() - System.currentTimeMillis()) / 3600000L);
        return hours / 24 + "天" + hours % 24 + "小时";
    }
}
