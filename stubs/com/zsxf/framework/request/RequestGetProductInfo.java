/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 * The product server: answers the product list kept in products.json beside this class.
 */
package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.req.ReqRechageBean;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class RequestGetProductInfo {

    public static void getData(ReqRechageBean reqBean, StringCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = RequestGetProductInfo.class.getResourceAsStream("products.json")) {
            String products = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            main.post(() -> callback.onResponse(products, 0));
        } catch (IOException e) {
            main.post(() -> callback.onError(null, e, 0));
        }
    }
}
