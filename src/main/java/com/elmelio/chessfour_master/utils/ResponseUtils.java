/*
 * Interprets server replies and keeps the signed-in user's token, type, expiry, name and avatar in
 * SPUtils. Login state comes from a non-empty token. VIP state comes from the stored type plus an
 * expiry read through parseDate. loginOut removes the five user keys. updateLogin stores "1"
 * through setUserDataUpdate, and getUserDataUpdate reads it back, with "0" when unset.
 */
package com.elmelio.chessfour_master.utils;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.data.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 接口返回判断，以及保存在 SPUtils 中的登录用户信息
 */
public class ResponseUtils {

    /**
     * parseDate tries these in order. The date-only pattern would also accept a full timestamp by
     * parsing its leading date and ignoring the time, so the full pattern must come first to keep
     * the time part.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private static SPUtils sp() {
        return SPUtils.getInstance();
    }

    /**
     * 返回的 code 为 "0" 即成功
     */
    public static boolean isSuccess(String json) {
        try {
            // A malformed or non-object reply, or a code that is an object or array, throws into
            // the catch and counts as failure. A numeric code 0 also passes, because getAsString
            // turns it into "0".
            JsonElement code = JsonParser.parseString(json).getAsJsonObject().get("code");
            return code != null && !code.isJsonNull() && "0".equals(code.getAsString());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isLogin() {
        return EmptyUtils.isNotEmpty(getUserToken());
    }

    /**
     * 会员：用户类型为 "1" 且未过期
     */
    public static boolean isVipUser() {
        // Any type other than exactly "1", including a missing one, is not VIP.
        if (!"1".equals(sp().getString(Constants.USER_TYPE))) {
            return false;
        }
        Date expires = parseDate(sp().getString(Constants.EXPIRES_DATE));
        // An expiry that is absent or cannot be parsed counts as no limit, so a type-"1" user
        // stays VIP. Otherwise VIP holds only while the expiry lies after the current time.
        return expires == null || expires.after(new Date());
    }

    /**
     * 退出登录：清除 token 和用户信息
     */
    public static void loginOut() {
        // Clears the five user keys but leaves the update flag alone; updateLogin is the separate
        // step that sets it.
        sp().remove(Constants.LOGIN_TOKEN);
        sp().remove(Constants.USER_TYPE);
        sp().remove(Constants.EXPIRES_DATE);
        sp().remove(Constants.LOGIN_USER_NAME);
        sp().remove(Constants.LOGIN_USER_AVATAR);
    }

    /**
     * 登录状态有变化，各页面需要重新读取用户信息
     */
    public static void updateLogin() {
        setUserDataUpdate("1");
    }

    public static String getUserToken() {
        return sp().getString(Constants.LOGIN_TOKEN, "");
    }

    public static void setUserToken(String token) {
        sp().put(Constants.LOGIN_TOKEN, token);
    }

    public static void setUserType(String userType) {
        sp().put(Constants.USER_TYPE, userType);
    }

    public static void setExpiresDate(String expiresDate) {
        sp().put(Constants.EXPIRES_DATE, expiresDate);
    }

    /**
     * 到期时间按 pattern 格式化；没有或无法解析时为空
     */
    public static String getExpiresDate(String pattern) {
        Date date = parseDate(sp().getString(Constants.EXPIRES_DATE));
        // Formats with the default locale. A pattern string SimpleDateFormat cannot accept throws
        // IllegalArgumentException instead of returning an empty string.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getUserName() {
        return sp().getString(Constants.LOGIN_USER_NAME, "");
    }

    public static void setUserName(String userName) {
        sp().put(Constants.LOGIN_USER_NAME, userName);
    }

    public static String getUserAvatar() {
        return sp().getString(Constants.LOGIN_USER_AVATAR, "");
    }

    public static void setUserAvatar(String avatar) {
        sp().put(Constants.LOGIN_USER_AVATAR, avatar);
    }

    public static String getUserDataUpdate() {
        return sp().getString(Constants.USER_DATA_UPDATE, "0");
    }

    public static void setUserDataUpdate(String update) {
        sp().put(Constants.USER_DATA_UPDATE, update);
    }

    /**
     * Returns null for empty input or when neither pattern parses. Parsing uses the device's
     * default locale and time zone.
     */
    private static Date parseDate(String value) {
        if (EmptyUtils.isEmpty(value)) {
            return null;
        }
        for (String pattern : DATE_PATTERNS) {
            try {
                // Returns on the first pattern that parses; a ParseException moves on to the next
                // pattern.
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
