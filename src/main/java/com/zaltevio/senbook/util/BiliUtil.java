/*
 * Resolves a source link to a playable stream URL with a GET to "playurl?url=<link>" resolved
 * against the base URL kept under the setting bili_base_url, or the built-in default when that
 * setting is absent. Answers are cached in a static map under the caller's key, so a repeat call
 * for the same key answers at once on the calling thread. A network answer instead arrives on
 * OkHttp's worker thread, so listeners must not touch views directly.
 */
package com.zaltevio.senbook.util;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the video site for the playable stream of a source link. Answers come on a worker thread;
 * a resolved URL is kept under its key for the rest of the run.
 */
public class BiliUtil {
    /**
     * Keyed by the caller's key, not by the link; a concurrent map because puts come from worker
     * threads while gets come from callers.
     */
    private static final Map<String, String> urls = new ConcurrentHashMap<>();

    public interface BiliListener {
        void success(String url);

        void error(String msg);
    }

    public static void getUrl(String key, String sourceLink, BiliListener listener) {
        // A cache hit calls success synchronously, before any request is built.
        String cached = urls.get(key);
        if (cached != null) {
            listener.success(cached);
            return;
        }
        HttpUrl url = HttpUrl.get(SPUtils.getInstance().getString("bili_base_url", "https://api.bilibili.com/"))
                .newBuilder("playurl").addQueryParameter("url", sourceLink).build();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.error(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check so an error message can carry it.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        listener.error(response.code() + " " + body);
                        return;
                    }
                    // Expects a JSON object with a string "url"; a missing field or non-JSON body
                    // throws and is reported through the catch below.
                    String stream = JsonParser.parseString(body).getAsJsonObject().get("url").getAsString();
                    // Only a parsed stream is cached; failed answers are not, so the next call
                    // asks again.
                    urls.put(key, stream);
                    listener.success(stream);
                } catch (Exception e) {
                    // getMessage can be null, hence String.valueOf.
                    listener.error(String.valueOf(e.getMessage()));
                }
            }
        });
    }
}
