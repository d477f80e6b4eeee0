package com.zaltevio.senbook;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Test helpers: the content server replacement on a loopback port, and waiting on the main looper
 * for answers that come from other threads.
 */
public final class Support {
    private static ContentServer server;

    public static ContentServer contentServer() throws IOException {
        if (server == null) {
            server = ContentServer.start(0);
        }
        // Settings are cleared with every test's new application, so they are set each time.
        for (String key : new String[]{"home_base_url", "video_base_url", "quote_base_url", "bili_base_url"}) {
            SPUtils.getInstance().put(key, server.url());
        }
        return server;
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The number of placeholder ads (the word AD) under a view. */
    public static int ads(View view) {
        if (view instanceof TextView && "AD".contentEquals(((TextView) view).getText())) {
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += ads(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
