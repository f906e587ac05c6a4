package com.elmelio.chessfour_master.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqUser;
import com.zsxf.framework.request.RequestGetUserInfo;

import java.util.function.BooleanSupplier;

import okhttp3.Call;
import stub.server.StubServer;

/** Waits for the stand-in server's answers on the main looper, and signs a phone in. */
public class ServerTestSupport {

    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Signs the phone in at the server and stores the token, as the sign-in screen's result does. */
    public static String login(String phone) {
        StubServer.start();
        String[] body = new String[1];
        ReqUser req = new ReqUser();
        req.setAppId("chess_date");
        req.setPhone(phone);
        RequestGetUserInfo.login(req, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                body[0] = "";
            }

            @Override
            public void onResponse(String response, int id) {
                body[0] = response;
            }
        });
        waitUntil(() -> body[0] != null);
        String token = JsonParser.parseString(body[0]).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        ResponseUtils.setUserToken(token);
        return token;
    }
}
