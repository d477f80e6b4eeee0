/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 * The order server: creates unpaid orders, and lists paid ones; nothing is ever paid here, so that
 * list holds only what a test's own call adds to PAID_ORDERS.
 */
package com.zsxf.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zsxf.framework.bean.SuccOrderBean;
import com.zsxf.framework.bean.req.ReqOrderBean;
import com.zsxf.framework.pay.InitPayConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RequestGetOrderInfo {
    public static final List<SuccOrderBean> PAID_ORDERS = new ArrayList<>();

    public static void getData(ReqOrderBean reqBean, StringCallback callback) {
        String tradeNo = UUID.randomUUID().toString().replace("-", "");
        // A WeChat order is paid in the H5 page when only WeChat H5 is ready.
        String mwebUrl = reqBean.getPayType() == 1 && InitPayConfig.WX_H5_INIT_FLAG && !InitPayConfig.WX_INIT_FLAG
                ? "about:blank#" + tradeNo : "";
        String answer = "{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"mwebUrl\":\"" + mwebUrl + "\",\"outTradeNo\":\"" + tradeNo
                + "\",\"payDomain\":\"\",\"prepayid\":\"" + reqBean.getProductId() + "_" + tradeNo + "\"}}";
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(answer, 0));
    }

    public static void getSuccListData(ReqOrderBean reqBean, StringCallback callback) {
        String answer = "{\"code\":\"0\",\"msg\":\"ok\",\"rows\":" + new Gson().toJson(PAID_ORDERS) + "}";
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(answer, 0));
    }
}
