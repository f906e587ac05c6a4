// Replacement for the maker's unserved framework: the one base-URL setting of the framework and of the
// app's own request code, and the JSON POST every request class sends.
package com.zsxf.framework.request;

import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class HttpConfig {

    public static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    /** System property "chess.server.url", default the stand-in server on this machine. */
    public static String getBaseUrl() {
        return System.getProperty("chess.server.url", "http://127.0.0.1:8321/");
    }

    /** POSTs the bean as JSON to the base URL + path and hands the body to the callback. */
    public static void post(String path, Object bean, StringCallback callback) {
        OkHttpUtils.postString().url(getBaseUrl() + path).content(new Gson().toJson(bean))
                .mediaType(JSON).build().execute(callback);
    }
}
