/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves; ad services are not rebuilt.
 * Loads the placeholder ad (or no fill) and shows it over the activity until it is tapped.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import adstub.AdPlaceholder;

public class ATInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            if (AdPlaceholder.noFill) {
                listener.onInterstitialAdLoadFail(new AdError("4001", "no fill"));
            } else {
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ready = false;
        ATAdInfo info = new ATAdInfo();
        AdPlaceholder.show(activity, null, ad -> {
            AdPlaceholder.remove(ad);
            listener.onInterstitialAdClose(info);
        });
        listener.onInterstitialAdShow(info);
    }
}
