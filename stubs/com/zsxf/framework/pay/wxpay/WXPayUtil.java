/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 * No WeChat app is here: registering leaves WeChat not ready, and a payment stays unpaid.
 */
package com.zsxf.framework.pay.wxpay;

import android.content.Context;
import android.util.Log;

import com.zsxf.framework.bean.RechageBean;
import com.zsxf.framework.bean.resp.RespOrderBean;

public class WXPayUtil {

    public static void registerApp(Context context) {
    }

    public static void startPay(RespOrderBean orderBean, RechageBean rechageBean) {
        Log.d("WXPayUtil", "unpaid: " + orderBean.getData().getOutTradeNo());
    }
}
