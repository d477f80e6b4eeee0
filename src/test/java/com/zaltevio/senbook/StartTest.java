/*
 * Robolectric tests of the launcher: each test clears settings via Support.reset, launches
 * SplashActivity and advances the main looper's clock by hand. Whether the splash ad fills, gives
 * no fill or never gets an answer because the "splash" ad setting is removed, MainActivity must
 * start exactly when 2000 ms have passed and the splash must finish.
 */
package com.zaltevio.senbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.zaltevio.senbook.ui.activity.MainActivity;
import com.zaltevio.senbook.ui.activity.SplashActivity;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.request.RequestPlatAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adstub.AdPlaceholder;

/**
 * Job 1: the launcher shows the splash ad and on every outcome opens MainActivity 2 s later.
 * README's start command runs this class: the first test brings MainActivity up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Support.reset();
    }

    /**
     * noFill is static and shared, so it is put back after every test.
     */
    @After
    public void fill() {
        AdPlaceholder.noFill = false;
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * peek leaves the pending start in place; asserting nothing has started before the clock moves
     * proves the 2000 ms delay.
     */
    private void assertOpensMain(SplashActivity splash) {
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Support.idleFor(2000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashAdCountsDownThenMainOpens() throws Exception {
        SplashActivity splash = launch();
        // idleFor(0) runs already posted work without advancing time, so the ad is attached.
        Support.idleFor(0);
        FrameLayout container = (FrameLayout) splash.findViewById(android.R.id.content);
        assertNotNull(Support.ad(container));
        // After 3000 ms the countdown has removed the ad; the 2000 ms wait then follows.
        Support.idleFor(3000);
        assertNull(Support.ad(container));
        assertOpensMain(splash);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The bottom bar being shown proves MainActivity inflated its own layout.
        assertTrue(main.findViewById(R.id.bnv).isShown());
    }

    @Test
    public void noFillOpensMain() {
        AdPlaceholder.noFill = true;
        SplashActivity splash = launch();
        Support.idleFor(0);
        assertOpensMain(splash);
    }

    @Test
    public void noAdAnswerOpensMain() {
        // SETTINGS is static, so the removed entry is put back in finally even when the assertion
        // fails.
        ReqAdParamBean splash = RequestPlatAd.SETTINGS.remove("splash");
        try {
            assertOpensMain(launch());
        } finally {
            RequestPlatAd.SETTINGS.put("splash", splash);
        }
    }
}
