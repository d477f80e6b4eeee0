/*
 * Stand-in for the UMeng share SDK (a sign-in and share service, not rebuilt): the app shares
 * nothing, so activity results pass through it untouched.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
