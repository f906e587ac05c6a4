/*
 * Sends the three sign-in requests through ChineseChessUtil.post, which adds the login token, and
 * turns each JSON answer into one call on the caller's listener. All three share the private
 * Answer callback: a network failure or an answer that ResponseUtils.isSuccess rejects goes to the
 * listener's error, and only an accepted answer is parsed and handed to the request's own success
 * step.
 */
package com.elmelio.chessfour_master.request;

import com.elmelio.chessfour_master.data.RequestAddressUtil;
import com.elmelio.chessfour_master.ui.bean.SignInBean;
import com.elmelio.chessfour_master.utils.ResponseUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * The server's sign-in requests: check whether today's sign-in is open (code 1 = already signed
 * in), sign in, and the signed-in days ("data").
 */
public class SignInUtils {

    public interface SignInListener {
        void result(int code);

        void error(String error);
    }

    public interface SignInAddListener {
        void result();

        void error(String error);
    }

    public interface SignInTaskListener<T> {
        void result(T t);

        void error(String error);
    }

    public static void setCheckSignIn(SignInBean params, SignInListener listener) {
        // The listener's error method is passed as an ErrorSink method reference, so one Answer
        // class serves three listener types that share no supertype.
        ChineseChessUtil.post(RequestAddressUtil.API_SIGN_IN_CHECK_SIGN_IN, params, new Answer(listener::error) {
            @Override
            void success(JsonObject answer) {
                // Reads the answer's "data" field as an int and passes it on unchanged.
                listener.result(answer.get("data").getAsInt());
            }
        });
    }

    public static void setSignInAdd(SignInBean params, SignInAddListener listener) {
        ChineseChessUtil.post(RequestAddressUtil.API_SIGN_IN_ADD, params, new Answer(listener::error) {
            @Override
            void success(JsonObject answer) {
                // The answer's content is not read; acceptance by ResponseUtils.isSuccess alone
                // counts as a completed sign-in.
                listener.result();
            }
        });
    }

    public static void setSignInTask(SignInBean params, SignInTaskListener<List<String>> listener) {
        ChineseChessUtil.post(RequestAddressUtil.API_SIGN_IN_SIGN_TASK, params, new Answer(listener::error) {
            @Override
            void success(JsonObject answer) {
                // The TypeToken keeps the List<String> element type that erasure would otherwise
                // lose, so Gson builds the list of signed-in day strings.
                listener.result(new Gson().fromJson(answer.get("data"), new TypeToken<List<String>>() {}.getType()));
            }
        });
    }

    /**
     * Hands a successful answer on, and the server's "msg" or the network error to the error side.
     */
    private abstract static class Answer extends StringCallback {
        private final ErrorSink errorSink;

        Answer(ErrorSink errorSink) {
            this.errorSink = errorSink;
        }

        abstract void success(JsonObject answer);

        @Override
        public void onError(Call call, Exception e, int id) {
            // Only the exception message is passed on, and that message may be null.
            errorSink.error(e.getMessage());
        }

        @Override
        public void onResponse(String response, int id) {
            if (ResponseUtils.isSuccess(response)) {
                success(JsonParser.parseString(response).getAsJsonObject());
            } else {
                // A rejected answer is passed on whole as its raw JSON text, not as one field
                // pulled out of it.
                errorSink.error(response);
            }
        }
    }

    private interface ErrorSink {
        void error(String error);
    }
}
