/*
 * Reports one user action to the server. It builds a JSON body from fixed app fields, the stored
 * channel number and the event name, then posts it asynchronously through ChineseChessUtil. Both
 * callbacks are empty, so a failed or rejected report is silent and the caller gets no result.
 */
package com.elmelio.chessfour_master.utils;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.chessfour_master.data.RequestAddressUtil;
import com.elmelio.chessfour_master.request.ChineseChessUtil;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 事件记录: reports a named user action to the server. The answer is not used.
 */
public class EvenAddUtils {

    public static void setEventAdd(String eventName) {
        JsonObject body = new JsonObject();
        body.addProperty("appId", "chess_date");
        body.addProperty("appCode", "1.5.7");
        // The channel number is the stored app_channel_no value, or the fixed default when none
        // has been stored.
        body.addProperty("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        body.addProperty("eventName", eventName);
        ChineseChessUtil.post(RequestAddressUtil.API_EVENT_ADD, body, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        });
    }
}
