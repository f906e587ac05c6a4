/*
 * Server and dialog helpers for the match and ranking tests. callback records the server's body
 * into a one-element array, which callers poll with ServerTestSupport.waitUntil. serverPoints asks
 * ChineseChessUtil for the signed-in player's current rank and reads the total from it, and
 * dialogText flattens the latest dialog's texts.
 */
package com.elmelio.chessfour_master.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelio.chessfour_master.request.ChineseChessUtil;
import com.elmelio.chessfour_master.ui.bean.RsRanKingBean;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;

import org.robolectric.shadows.ShadowDialog;

import okhttp3.Call;

/** The match tests' look at server answers, the signed-in player's points and the latest dialog. */
public class MatchTestSupport {

    /**
     * Both outcomes fill body[0]; a failure writes "error " plus the exception, so a wait for
     * non-null always ends. That failure text is not JSON, so serverPoints would then fail while
     * parsing it.
     */
    public static StringCallback callback(String[] body) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                body[0] = "error " + e;
            }

            @Override
            public void onResponse(String response, int id) {
                body[0] = response;
            }
        };
    }

    /** The signed-in player's total as the server holds it. */
    public static long serverPoints() {
        RsRanKingBean bean = new RsRanKingBean();
        bean.setToken(ResponseUtils.getUserToken());
        String[] body = new String[1];
        ChineseChessUtil.onCurrentRank(bean, callback(body));
        ServerTestSupport.waitUntil(() -> body[0] != null);
        // The total comes from data.reqTimes in the current-rank answer.
        return JsonParser.parseString(body[0]).getAsJsonObject().getAsJsonObject("data").get("reqTimes").getAsLong();
    }

    /** All texts of the latest dialog, joined. */
    public static String dialogText() {
        StringBuilder sb = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            // Every TextView counts, hidden or not, each followed by '|'. Unlike
            // ServerTestSupport.screenText, visibility is not checked.
            sb.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
