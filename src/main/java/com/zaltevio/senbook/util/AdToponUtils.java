package com.zaltevio.senbook.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Asks for the full-screen ad of the screen it was made for.
 */
public class AdToponUtils {
    private final Activity activity;
    private final String tag;

    public AdToponUtils(Activity activity, Context context, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public void getPlatformAd() {
        Log.d(tag, "getPlatformAd");
        PlatFormAdUtil.getScreenAd(activity, "", false);
    }
}
