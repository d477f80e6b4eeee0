package com.zaltevio.senbook.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.zaltevio.senbook.util.PlatFormAdUtil;

/**
 * The launcher: shows the splash ad in a full-screen container, then moves on to MainActivity.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        PlatFormAdUtil.getStartAd(this, container);
    }
}
