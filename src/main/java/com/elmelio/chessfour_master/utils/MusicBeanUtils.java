/*
 * Wraps the preference keys for daily sign-in, the challenge count, the season time, points,
 * per-game undo and revive allowances, game state and two video positions. Each getter reads its
 * key with its own default from the default SPUtils instance, and each setter writes it back.
 * Values persist across launches, so a value such as the undo count stays as last written until a
 * caller stores a new one.
 */
package com.elmelio.chessfour_master.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * 保存在 SPUtils 中的对局与播放状态
 */
public class MusicBeanUtils {

    /**
     * These are the stored key names. Renaming one leaves values already saved under the old name
     * unread, so existing installs would fall back to the defaults.
     */
    private static final String RECORDING_TIME = "RecordingTime";
    private static final String SIGN_IN = "SignIn";
    private static final String REOPEN_GAME = "ReopenGame";
    private static final String GAME_TIME = "GameTime";
    private static final String TOTAL_INTEGRAL = "TotalIntegral";
    private static final String REPENTANT_S = "RepentantS";
    private static final String RESURRECTION = "Resurrection";
    private static final String LOST_GAME = "LostGame";
    private static final String WIN_OR_LOSE = "WinOrLose";
    private static final String MODE = "Mode";
    private static final String VIDEO_POSITION = "VideoPosition";
    private static final String VIDEO_EXT_POSITION = "VideoExtPosition";

    /**
     * All reads and writes go to the same default SPUtils store that ResponseUtils and
     * InitAdConfig use, so these key names share one namespace with the Constants keys.
     */
    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    /**
     * 上次打开的日期，"0" 表示第一次打开
     */
    public static String getRecordingTime() {
        return sp().getString(RECORDING_TIME, "0");
    }

    public static void setRecordingTime(String time) {
        sp().put(RECORDING_TIME, time);
    }

    /**
     * 今天是否还能签到
     */
    public static boolean getSignIn() {
        return sp().getBoolean(SIGN_IN, false);
    }

    public static void setSignIn(boolean signIn) {
        sp().put(SIGN_IN, signIn);
    }

    /**
     * 今日剩余挑战次数
     */
    public static int getReopenGame() {
        return sp().getInt(REOPEN_GAME, 0);
    }

    public static void setReopenGame(int count) {
        sp().put(REOPEN_GAME, count);
    }

    /**
     * 赛季结算时间
     */
    public static String getGameTime() {
        // Returns "-1" when no season time has been stored. That is not a yyyy-MM-dd date, so it
        // must not be passed to GameTimeUtil.getTimeLeft as one.
        return sp().getString(GAME_TIME, "-1");
    }

    public static void setGameTime(String time) {
        sp().put(GAME_TIME, time);
    }

    /**
     * 总积分
     */
    public static long getTotalIntegral() {
        // Points are a long that defaults to 0, so a fresh install starts below 300 and gets
        // RoleNameUtil's lowest title.
        return sp().getLong(TOTAL_INTEGRAL, 0L);
    }

    public static void setTotalIntegral(long integral) {
        sp().put(TOTAL_INTEGRAL, integral);
    }

    /**
     * 本局剩余悔棋次数
     */
    public static int getRepentantS() {
        // An unset value reads as 3 undos. After a caller stores a lower count, it stays at that
        // count until 3 is written again.
        return sp().getInt(REPENTANT_S, 3);
    }

    public static void setRepentantS(int count) {
        sp().put(REPENTANT_S, count);
    }

    /**
     * 本局是否还能复活
     */
    public static boolean getResurrection() {
        // Defaults to true, so revive stays available until a caller stores false.
        return sp().getBoolean(RESURRECTION, true);
    }

    public static void setResurrection(boolean resurrection) {
        sp().put(RESURRECTION, resurrection);
    }

    /**
     * 对局是否进行中
     */
    public static boolean getLostGame() {
        return sp().getBoolean(LOST_GAME, false);
    }

    public static void setLostGame(boolean lostGame) {
        sp().put(LOST_GAME, lostGame);
    }

    /**
     * 对局开始为 true，分出胜负后为 false
     */
    public static void setWinOrLose(boolean winOrLose) {
        sp().put(WIN_OR_LOSE, winOrLose);
    }

    /**
     * true：巅峰赛，false：人机训练
     */
    public static void setMode(boolean mode) {
        sp().put(MODE, mode);
    }

    /**
     * Both video positions read as 0 when nothing has been stored.
     */
    public static int getVideoPosition() {
        return sp().getInt(VIDEO_POSITION, 0);
    }

    public static void setVideoPosition(int position) {
        sp().put(VIDEO_POSITION, position);
    }

    public static int getVideoExtPosition() {
        return sp().getInt(VIDEO_EXT_POSITION, 0);
    }

    public static void setVideoExtPosition(int position) {
        sp().put(VIDEO_EXT_POSITION, position);
    }
}
