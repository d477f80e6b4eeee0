/*
 * Stand-in for the maker's own SDK for its server (com.zsxf.framework, which no registry serves);
 * sign-in, billing and ad services are not rebuilt.
 * Shows the placeholder ad of any platform in the container, or over the activity when there is
 * none, and reports it shown; a tap closes it. With no fill it reports fail instead.
 */
package com.zsxf.framework.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import adstub.AdPlaceholder;

public class AdCommonUtils {

    public static void sendAdRequest(ReqAdParamBean bean, Context context, Activity activity, ViewGroup container, AdCallBackListener listener) {
        sendAdRequest(bean, context, activity, container, listener, false);
    }

    public static void sendAdRequest(ReqAdParamBean bean, Context context, Activity activity, ViewGroup container, AdCallBackListener listener, boolean isPermission) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdPlaceholder.noFill) {
                if (listener != null) listener.fail("no fill");
                return;
            }
            AdPlaceholder.show(activity, container, ad -> {
                AdPlaceholder.remove(ad);
                if (listener != null) listener.close(bean.getAdPlatform());
            });
            if (listener != null) listener.success(bean.getAdPlatform());
        });
    }
}
