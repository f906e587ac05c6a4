/*
 * Collects shared string constants, mostly identifier strings in either underscore or dotted form,
 * plus two path parts. ROOT_PATH is the only computed value, and it and DOWNLOAD_PATH are the only
 * fields that are not final.
 */
package com.elmelio.chessfour_master.data;

import android.os.Environment;

public class Constants {

    /**
     * Same string as Config.APP_CHANNEL_NO.
     */
    public static final String APP_CHANNEL_NO = "app_channel_no";//版本渠道号
    public static final String REOPEN = "Reopen";//拉起

    /**
     * Read once, when the class is first initialized, from
     * Environment.getExternalStorageDirectory(). Later storage changes are not picked up.
     */
    public static String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath(); //SD卡路径
    /**
     * Starts and ends with a slash, so ROOT_PATH + DOWNLOAD_PATH + a file name needs no extra
     * separators.
     */
    public static String DOWNLOAD_PATH = "/alto/download/";


    public static final String videoId = "videoId";
    public static final String categoryId = "categoryId";
    //播放界面传递数据
    public static final String sourceId = "sourceId";
    /**
     * Every field in this block except sourceKeywords shares its string with the same-named field
     * in Config.
     */
    public static final String sourceUrl = "sourceUrl";
    public static final String sourceTitle = "sourceTitle";
    public static final String coverImage = "coverImage";
    public static final String sourceDuration = "sourceDuration";
    public static final String sourceViews = "sourceViews";
    public static final String sourceKeywords = "sourceKeywords";
    public static final String sourceItemId = "sourceItemId";


    //----------------------------下面为APP------------------------
    public static final String APP_AOID = "app_aoid";
    /**
     * Holds the literal "-1" rather than a dotted key like the switch names below it.
     */
    public static final String appPayTypeFlag = "-1";//支付总开关
    public static final String APP_PAY_SWITCH = "app.pay.switch";//安卓是否支付

    public static final String MY_APP_ID = "chess_date";

    /**
     * Every value from here through CONTACT_URL uses the dotted app. form, while the user entries
     * below use underscores.
     */
    public static final String APP_CHESS_POSITIVE_REVIEWS = "app.chess.positive.reviews";//象棋学习网址
    public static final String APP_GENERALIZATION_SWITCH = "app.generalization.switch";//安卓分享是否显示
    public static final String APP_MERITS_SWITCH = "app.merits.switch"; //安卓排行榜是否显示
    public static final String APP_FREQUENTLY_SWITCH = "app.frequently.switch";//安卓常见问题是否显示
    public static final String APP_NIGHT_MOON_SWITCH = "app.night.moon.switch";//安卓夜间模式功能是否显示
    public static final String APP_RECOMMEND_SWITCH = "app.recommend.switch";//安卓推荐游戏是否现实
    public static final String APP_FILING_SWITCH = "app.filing.switch";//安卓备案信息是否显示
    public static final String APP_WX_GROUP_SWITCH = "app.wx.group.switch";//安卓微信是否现实
    public static final String APP_QQ_GROUP_SWITCH = "app.qq.group.switch";//安卓qq是否显示
    public static final String APP_ENDING_GAME = "app.ending.game";//安卓段位残局是否现实
    public static final String APP_AS_GAME = "app.as.game"; //安卓解谜入门是否显示
    public static final String APP_PROMPT_LABEL = "app.prompt.label";//安卓耗时提示语设置
    public static final String APP_GAME_CHESS_TIME = "app.game.chess.time";//安卓耗时提示时间数字设置
    public static final String APP_POSITIVE_REVIEWS = "app.positive.reviews";
    public static final String APP_AD_TYPE = "app.ad.type";
    public static final String APP_AD_SWITCH = "app.ad.switch";
    public static final String CONTACT_QQ_URL = "app.contact.qq.url";
    public static final String APP_VIP_SERVICE_PROTOCOL = "app.vip.service.protocol";
    public static final String APP_RENEWAL_AGREEMENT = "app.renewal.agreement";
    //协议地址
    public static final String xy = "app.protocol.url";
    public static final String zc = "app.privacy.url";

    public static final String CONTACT_URL = "app.contact.url";

    //用户相关信息
    public static final String LOGIN_TOKEN = "login_token";
    /**
     * These stored strings drop the login_ prefix of their constant names, so search by value when
     * tracing them.
     */
    public static final String LOGIN_USER_NAME = "user_name";
    public static final String LOGIN_USER_AVATAR = "user_avatar";
    public static final String USER_TYPE = "user_type";
    public static final String EXPIRES_DATE = "expires_date"; // 过期时间

    public static final String INDEX_BANNER = "banner"; // 首页banner

    public static final String USER_DATA_UPDATE = "user_data_update"; // 用户数据更新
}
