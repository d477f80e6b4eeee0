/*
 * Calls PlatFormAdUtil's banner, native and video ad requests inside a bare Activity whose content
 * is a FrameLayout, where the ads appear as AdPlaceholder views. The listener appends the name of
 * each callback to heard, so tests compare both which callbacks came and their order. Support.ad
 * finds the shown ad view under a given view. AdPlaceholder.noFill is static and shared, so
 * tearDown clears it after each test and later tests get ads again.
 */
package com.zaltevio.senbook.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltevio.senbook.Support;
import com.zsxf.framework.ad.ReqAdParamBean;
import com.zsxf.framework.request.RequestPlatAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import adstub.AdPlaceholder;

/**
 * Job 16: each ad request of PlatFormAdUtil reaches its ad, or takes the path the code gives when
 * there is none.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatFormAdUtilTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * Callback names in the order they arrived; a new list for each test instance.
     */
    private final List<String> heard = new ArrayList<>();
    private final PlatFormAdUtil.AdListener listener = new PlatFormAdUtil.AdListener() {
        @Override
        public void success() {
            heard.add("success");
        }

        @Override
        public void close() {
            heard.add("close");
        }

        @Override
        public void error() {
            heard.add("error");
        }
    };

    @Before
    public void setUp() throws Exception {
        Support.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        AdPlaceholder.noFill = false;
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void bannerAndNativeAdsFillTheirContainers() {
        // A banner and a native ad each end up as a view inside the container passed to them.
        PlatFormAdUtil.getBannerAd(activity, "", container, false);
        Support.until(() -> Support.ad(container) != null);
        FrameLayout nativeContainer = new FrameLayout(activity);
        PlatFormAdUtil.getNativeAd(activity, "", nativeContainer);
        Support.until(() -> Support.ad(nativeContainer) != null);
    }

    @Test
    public void videoAdReportsSuccessThenClose() {
        PlatFormAdUtil.getVideoAd(activity, listener);
        Support.until(() -> heard.size() == 1);
        assertEquals("success", heard.get(0));
        // The video ad is added over the activity rather than into the container, so it is found
        // from the decor view; tapping it removes it and reports close after success.
        Support.ad(root()).performClick();
        assertEquals(List.of("success", "close"), heard);
    }

    @Test
    public void videoAdWithoutFillOrAnswerReportsError() {
        // With noFill set, the video request reports error instead of success.
        AdPlaceholder.noFill = true;
        PlatFormAdUtil.getVideoAd(activity, listener);
        Support.until(() -> heard.size() == 1);
        // remove returns the stored settings, which the finally block puts back so other tests
        // still find a video entry; with no entry the request also reports error.
        ReqAdParamBean video = RequestPlatAd.SETTINGS.remove("video");
        try {
            PlatFormAdUtil.getVideoAd(activity, listener);
            Support.until(() -> heard.size() == 2);
        } finally {
            RequestPlatAd.SETTINGS.put("video", video);
        }
        assertEquals(List.of("error", "error"), heard);
    }
}
