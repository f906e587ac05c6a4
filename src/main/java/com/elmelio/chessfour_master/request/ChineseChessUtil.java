package com.elmelio.chessfour_master.request;

import com.elmelio.chessfour_master.data.RequestAddressUtil;
import com.elmelio.chessfour_master.ui.bean.RsRanKingBean;
import com.elmelio.chessfour_master.ui.bean.SubmitBean;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.request.HttpConfig;

import okhttp3.MediaType;

/**
 * The app's own match requests. Each posts its bean as JSON to the server's region paths and hands
 * the plain JSON answer to the callback (no ResponseBaseUtils unwrapping).
 */
public class ChineseChessUtil {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    /**
     * 提交积分: the points of a won match or of a sign-in, added to the player's total.
     */
    public static void onSubmit(SubmitBean bean, StringCallback callback) {
        post(RequestAddressUtil.API_REGION_ADD_DATA, bean, callback);
    }

    /**
     * The player's own total and place: CurrentRankBean.
     */
    public static void onCurrentRank(RsRanKingBean bean, StringCallback callback) {
        post(RequestAddressUtil.API_REGION_CURRENT_RANK, bean, callback);
    }

    /**
     * One page of the board, best total first: UserRankBean.
     */
    public static void onUserRank(RsRanKingBean bean, StringCallback callback) {
        post(RequestAddressUtil.API_REGION_USER_RANK, bean, callback);
    }

    /**
     * Posts the bean with the login token, which names the player to the server when the bean
     * carries none of its own.
     */
    public static void post(String path, Object bean, StringCallback callback) {
        JsonObject body = new Gson().toJsonTree(bean).getAsJsonObject();
        if (!body.has("token")) {
            body.addProperty("token", ResponseUtils.getUserToken());
        }
        OkHttpUtils.postString()
                .url(HttpConfig.getBaseUrl() + path)
                .content(body.toString())
                .mediaType(JSON)
                .build()
                .execute(callback);
    }
}
