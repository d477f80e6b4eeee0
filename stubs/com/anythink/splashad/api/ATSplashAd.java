/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves; ad services are not rebuilt.
 * Loads the placeholder splash (or no fill), shows it in the container and dismisses it by itself
 * after three seconds, as a real splash counts down; a tap counts as a click.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import adstub.AdPlaceholder;

public class ATSplashAd {
    static final int SHOW_MILLIS = 3000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int timeout, String settings) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            if (AdPlaceholder.noFill) {
                listener.onNoAdError(new AdError("4001", "no fill"));
            } else {
                listener.onAdLoaded(false);
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo();
        View ad = AdPlaceholder.show(activity, container, v -> listener.onAdClick(info));
        listener.onAdShow(info);
        main.postDelayed(() -> {
            AdPlaceholder.remove(ad);
            listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        }, SHOW_MILLIS);
    }
}
