package com.elmelio.chessfour_master.utils;

/**
 * YSDK 登录状态：登录回调成功后为 true
 */
public class CMUtil {

    public static boolean isLogin = false;
}
