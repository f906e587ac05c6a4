package com.elmelio.chessfour_master.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import stub.server.StubServer;

/** Waits for the stand-in server's answers on the main looper, and signs a phone in. */
public class ServerTestSupport {

    /** Clicks, then lets ButterKnife's debounce take the next click. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock 20 ms on per round, until done (5 s at most). */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The texts of the shown views of the activity's window, a line each. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The server's user-info answer for the stored token. */
    public static String userInfo() {
        String[] body = new String[1];
        ReqUser req = new ReqUser();
        req.setAppId("chess_date");
        req.setToken(ResponseUtils.getUserToken());
        RequestGetUserInfo.getUserInfo(req, callback(body));
        waitUntil(() -> body[0] != null);
        return body[0];
    }

    private static StringCallback callback(String[] body) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                body[0] = "";
            }

            @Override
            public void onResponse(String response, int id) {
                body[0] = response;
            }
        };
    }

    /** Signs the phone in at the server and stores the token, as the sign-in screen's result does. */
    public static String login(String phone) {
        StubServer.start();
        String[] body = new String[1];
        ReqUser req = new ReqUser();
        req.setAppId("chess_date");
        req.setPhone(phone);
        RequestGetUserInfo.login(req, callback(body));
        waitUntil(() -> body[0] != null);
        String token = JsonParser.parseString(body[0]).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        ResponseUtils.setUserToken(token);
        return token;
    }
}
