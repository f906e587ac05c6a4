/*
 * Lists request path strings by feature. Every one starts with api/ and none has a leading slash,
 * so whatever base address they are joined to must end in one.
 */
package com.elmelio.chessfour_master.data;

/**
 * 接口管理
 */
public class RequestAddressUtil {


    // 地区游戏相关
    public static final String API_REGION_ADD_DATA = "api/region/addData";  // 整理开始结束时间，提交成绩
    public static final String API_REGION_CURRENT_RANK = "api/region/currentRank";  //当前地区排行榜
    public static final String API_REGION_USER_RANK = "api/region/userRank";  //我的排名


    // 签到相关
    public static final String API_SIGN_IN_ADD = "api/signin/add";  // 签到
    public static final String API_SIGN_IN_SIGN_TASK = "api/signin/signTask";  // 签到任务
    public static final String API_SIGN_IN_CHECK_SIGN_IN = "api/signin/checkSignIn";  // 校验是否可以签到

    // 事件上报
    public static final String API_EVENT_ADD = "api/event/add";  // 事件记录

}
