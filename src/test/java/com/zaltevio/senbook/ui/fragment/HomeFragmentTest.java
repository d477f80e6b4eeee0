/*
 * Checks the home page of MainActivity against the local server whose URL Support.reset returns:
 * its two video grids, the quote, failure paths and taps. startAndLoad builds the activity and
 * waits until llContent becomes visible, the sign that the page has loaded. shown reads the titles
 * a grid's HomeAdapter currently holds, and titles builds the expected list. The failure tests
 * point home_base_url or quote_base_url in SPUtils at a missing path before the activity is built,
 * so the page reads the bad address on its first load.
 */
package com.zaltevio.senbook.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.Support;
import com.zaltevio.senbook.adapter.HomeAdapter;
import com.zaltevio.senbook.bean.VideoResponse;
import com.zaltevio.senbook.ui.activity.ListVideoActivity;
import com.zaltevio.senbook.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 6: the home page's two grids from the content server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Base URL of the local server, used to build addresses that do not exist.
     */
    private String server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Support.reset().url();
        SPUtils.getInstance().put("ad_open_flag", false);
    }

    private void startAndLoad() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Support.until(() -> main.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
    }

    private List<String> shown(int grid) {
        List<String> titles = new ArrayList<>();
        for (VideoResponse.Row row : ((HomeAdapter) ((RecyclerView) main.findViewById(grid)).getAdapter()).getData()) {
            titles.add(row.getTitle());
        }
        return titles;
    }

    /**
     * The range is inclusive at both ends, so titles("名著视频", 5, 8) gives four titles numbered 5 to
     * 8.
     */
    private static List<String> titles(String name, int from, int to) {
        List<String> titles = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            titles.add(name + " " + i);
        }
        return titles;
    }

    @Test
    public void loadsFirstGroupsAndQuote() {
        startAndLoad();
        assertEquals(View.GONE, main.findViewById(R.id.spinKit).getVisibility());
        assertEquals(titles("读书视频", 1, 4), shown(R.id.rvOne));
        assertEquals(titles("名著视频", 1, 4), shown(R.id.rvTwo));
        String quote = ((TextView) main.findViewById(R.id.tvShowKnownSaying)).getText().toString();
        // The quote may be either of two sayings, so both are accepted, and the message shows the
        // text actually seen.
        assertTrue(quote, quote.equals("书犹药也，善读之可以医愚。") || quote.equals("读书破万卷，下笔如有神。"));
    }

    @Test
    public void headerTapCyclesGroups() {
        startAndLoad();
        // Each tap on cl moves the first grid to its next group of four, wrapping from group 4
        // back to 1; group g shows items 4g-3 to 4g, so group 3 shows 9 to 12.
        for (int group : new int[]{2, 3, 4, 1}) {
            main.findViewById(R.id.cl).performClick();
            // The grid is read only after 1300 ms of idle time, so that the new group has reached
            // the adapter.
            Support.idleFor(1300);
            assertEquals(titles("读书视频", group * 4 - 3, group * 4), shown(R.id.rvOne));
        }
        // The second grid has three groups, so its fourth tap would already wrap; after group 3
        // comes group 1, items 1 to 4.
        for (int group : new int[]{2, 3, 1}) {
            main.findViewById(R.id.cl2).performClick();
            Support.idleFor(1300);
            assertEquals(titles("名著视频", group * 4 - 3, group * 4), shown(R.id.rvTwo));
        }
    }

    @Test
    public void failedPageStopsTheSpinnerAndSaysSo() {
        // With a missing home address the spinner still stops, the content stays hidden and a
        // load_failed toast is shown.
        SPUtils.getInstance().put("home_base_url", server + "missing/");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Support.until(() -> main.findViewById(R.id.spinKit).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.llContent).getVisibility());
        assertEquals(main.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridsShowWithoutAQuote() {
        // Only the quote address is missing, yet the grids still load.
        SPUtils.getInstance().put("quote_base_url", server + "missing/");
        startAndLoad();
        assertEquals(titles("读书视频", 1, 4), shown(R.id.rvOne));
    }

    @Test
    public void videoTapOpensItsListWithSortId() {
        startAndLoad();
        RecyclerView grid = main.findViewById(R.id.rvTwo);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        // Taps the second item of the second grid, which opens ListVideoActivity with that row as
        // the bean extra and sort_id 3082.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("名著视频 2", ((VideoResponse.Row) next.getSerializableExtra("bean")).getTitle());
        assertEquals("3082", next.getStringExtra("sort_id"));
    }

    @Test
    public void avatarOpensMyPage() {
        startAndLoad();
        main.findViewById(R.id.ivToMy).performClick();
        // The avatar switches the pager to index 2, the my page.
        assertEquals(2, ((ViewPager2) main.findViewById(R.id.pager)).getCurrentItem());
    }
}
