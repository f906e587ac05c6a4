// Replacement for a view helper of the app maker's framework (com.zsxf.framework, not served).
package com.zsxf.framework.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.ResponseBaseUtils;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.request.RequestGetOrderInfo;

import okhttp3.Call;

/** The ticker of recent paid orders: one line per order in the flipper, shown only when there are any. */
public class SuccOrderUtils {

    public static void getSuccOrderList(ReqOrderBean req, Activity activity, ViewFlipper flipper) {
        RequestGetOrderInfo.getSuccOrderList(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JsonObject answer = JsonParser.parseString(ResponseBaseUtils.getRealResponse(response)).getAsJsonObject();
                if (activity.isFinishing() || !answer.has("rows")) {
                    return;
                }
                flipper.removeAllViews();
                for (JsonElement row : answer.getAsJsonArray("rows")) {
                    JsonObject order = row.getAsJsonObject();
                    TextView line = new TextView(activity);
                    // the middle four digits of a phone number stay hidden
                    line.setText(order.get("userName").getAsString().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")
                            + " 开通了 " + order.get("productName").getAsString());
                    flipper.addView(line);
                }
                if (flipper.getChildCount() > 0) {
                    flipper.setVisibility(View.VISIBLE);
                    flipper.startFlipping();
                }
            }
        });
    }
}
