package com.zaltevio.senbook;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application: holds the app context and the main screen once it is up.
 */
public class SfApp extends Application {
    public static Context context;
    public static Activity instance;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // utilcodex normally starts itself from its manifest provider; this build merges no
        // library manifests, so SPUtils and the rest are initialised here.
        Utils.init(this);
    }
}
