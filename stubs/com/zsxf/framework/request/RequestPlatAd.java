/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 * The ad server: answers each ad type with the platform and codes set for it in ad_settings.json
 * beside this class, or "no ad" for a type it has none for. A test's own call may change SETTINGS.
 */
package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.bean.req.ReqPlatAdBean;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class RequestPlatAd {
    public static final Map<String, ReqAdParamBean> SETTINGS = new Gson().fromJson(
            new InputStreamReader(RequestPlatAd.class.getResourceAsStream("ad_settings.json"), StandardCharsets.UTF_8),
            new TypeToken<Map<String, ReqAdParamBean>>() {
            }.getType());

    public static void getAdsenseData(ReqPlatAdBean reqBean, StringCallback callback) {
        ReqAdParamBean ad = SETTINGS.get(reqBean.getAdType());
        String answer = ad == null ? "{\"code\":\"1\",\"msg\":\"没有广告\"}"
                : "{\"code\":\"0\",\"msg\":\"ok\",\"data\":" + new Gson().toJson(ad) + "}";
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(answer, 0));
    }
}
