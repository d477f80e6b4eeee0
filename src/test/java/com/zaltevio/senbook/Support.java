package com.zaltevio.senbook;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import com.web.common.db.MyDataBase;
import com.web.common.db.dao.BookDao;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/**
 * Test helpers: a clean state with the content server replacement on a loopback port, and waiting
 * on the main looper (its clock runs on while waiting) for answers that come from other threads.
 */
public final class Support {
    private static ContentServer server;

    /**
     * Run before each test: SPUtils keeps its store across tests, so it is cleared, and the
     * servers' settings are pointed at the content server replacement.
     */
    public static ContentServer reset() throws IOException {
        if (server == null) {
            server = ContentServer.start(0);
        }
        SPUtils.getInstance().clear();
        for (String key : new String[]{"home_base_url", "video_base_url", "quote_base_url", "bili_base_url"}) {
            SPUtils.getInstance().put(key, server.url());
        }
        return server;
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idleFor(10);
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

    /** Runs database work off the main thread, as Room asks. */
    public static <T> T offMain(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        return task.get();
    }

    /** An empty shelf database, for a test that works with books. */
    public static BookDao books() throws Exception {
        BookDao dao = MyDataBase.getInstance(RuntimeEnvironment.getApplication()).entityDao();
        offMain(() -> {
            MyDataBase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
            return null;
        });
        return dao;
    }

    public static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The placeholder ad (the word AD) under a view, or null. */
    public static View ad(View view) {
        if (view instanceof TextView && "AD".contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View ad = ad(((ViewGroup) view).getChildAt(i));
                if (ad != null) {
                    return ad;
                }
            }
        }
        return null;
    }
}
