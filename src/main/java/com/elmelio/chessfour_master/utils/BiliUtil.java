/*
 * Returns a cached address by key, or else requests the source link, lets OkHttp follow its
 * redirects and takes the final request's URL as the play address. Successful results go into a
 * concurrent map, since it is written from OkHttp's callback thread and read by callers; a cache
 * hit calls success at once on the caller's thread. Two calls for one key made before the first
 * finishes both send the request, and the later result stays cached.
 */
package com.elmelio.chessfour_master.utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Resolves the source link of a "bilibili" item to the address that finally plays, following the
 * link's redirects. Results are kept per key; the listener is called on a worker thread.
 */
public class BiliUtil {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Map<String, String> urls = new ConcurrentHashMap<>();

    public static void getUrl(String key, String sourceLink, BiliListener listener) {
        String url = urls.get(key);
        if (url != null) {
            listener.success(url);
            return;
        }
        try {
            client.newCall(new Request.Builder().url(sourceLink).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    listener.error(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only the final URL is needed, so the body is closed unread; the status and
                    // request stay readable after closing.
                    response.close();
                    if (response.isSuccessful()) {
                        String playUrl = response.request().url().toString();
                        urls.put(key, playUrl);
                        listener.success(playUrl);
                    } else {
                        listener.error("HTTP " + response.code());
                    }
                }
            });
        } catch (IllegalArgumentException e) {
            // Request.Builder.url throws this for a malformed link, and it is reported through
            // error on the calling thread.
            listener.error(e.getMessage());
        }
    }

    public interface BiliListener {
        void success(String url);

        void error(String msg);
    }
}
