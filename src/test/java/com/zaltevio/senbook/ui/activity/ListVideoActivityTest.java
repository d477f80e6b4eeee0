/*
 * Robolectric tests of the video list screen against the content server. setUp sends a row with id
 * 1, 37 up-votes and a direct link plus sort id "3081", then waits until the first page of 10 rows
 * has arrived. The tests cover paging to a total of 18, retrying failed pages, playing the
 * intent's video or a tapped row, resolving a row's stream asynchronously, and back leaving full
 * screen first.
 */
package com.zaltevio.senbook.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.Gson;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.Support;
import com.zaltevio.senbook.adapter.HomeAdapter;
import com.zaltevio.senbook.bean.VideoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Job 7: the video list and its player.
 */
@RunWith(RobolectricTestRunner.class)
public class ListVideoActivityTest {
    /**
     * Base URL of the content server, kept so tests can point settings away from it and back.
     */
    private String server;
    private Intent intent;
    private ListVideoActivity list;
    private HomeAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // reset points video_base_url and the other server settings at the content server.
        server = Support.reset().url();
        VideoResponse.Row row = new Gson().fromJson("{\"id\":1,\"videoId\":\"v308101\",\"title\":\"读书视频 1\",\"upVote\":37,"
                + "\"link\":\"https://videos.example/3081/1.mp4\"}", VideoResponse.Row.class);
        intent = new Intent().putExtra("bean", row).putExtra("sort_id", "3081");
        list = Robolectric.buildActivity(ListVideoActivity.class, intent).setup().get();
        adapter = (HomeAdapter) ((RecyclerView) list.findViewById(R.id.rvDetails)).getAdapter();
        // Pages are fetched on other threads, so the test waits while the main looper runs.
        Support.until(() -> adapter.getData().size() == 10);
    }

    /**
     * Reads the player's private mUrl by reflection: the URL it was last given.
     */
    private String playing() {
        return ReflectionHelpers.getField(list.findViewById(R.id.dk), "mUrl");
    }

    /**
     * Robolectric does not lay out the list by itself, so measuring and laying it out at 1000×4000
     * creates the view holders; without this findViewHolderForAdapterPosition returns null.
     */
    private void tapRow(int position) {
        RecyclerView grid = list.findViewById(R.id.rvDetails);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void showsTheVideoAndPagesUntilTotal() {
        assertEquals("读书视频 1", ((TextView) list.findViewById(R.id.tvDetailTitle)).getText().toString());
        // The up-vote count 37 is shown with the screen's suffix.
        assertEquals("37次观看", ((TextView) list.findViewById(R.id.tvLookNum)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.spinKit).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.rlPlay).getVisibility());

        // Second page adds 8 rows to reach 18; status becomes Complete, and a further request
        // returns nothing new and ends with End.
        adapter.getLoadMoreModule().loadMoreToLoading();
        Support.until(() -> adapter.getData().size() == 18);
        Support.until(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Complete);
        adapter.getLoadMoreModule().loadMoreToLoading();
        // 100 ms lets any posted reaction to the third request run before the checks.
        Support.idleFor(100);
        assertEquals(18, adapter.getData().size());
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void failedPagesLeavePlayAndAreAskedForAgain() throws Exception {
        // A missing path makes the first page fail; the spinner must still hide and the play
        // button stay.
        SPUtils.getInstance().put("video_base_url", server + "missing/");
        ListVideoActivity empty = Robolectric.buildActivity(ListVideoActivity.class, intent).setup().get();
        Support.until(() -> empty.findViewById(R.id.spinKit).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.rlPlay).getVisibility());

        // Binding and closing a loopback socket yields a port that refuses connections, so both an
        // HTTP error answer and a refused connection are checked to set Fail.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        String refused = "http://" + closed.getInetAddress().getHostAddress() + ":" + closed.getLocalPort() + "/";
        for (String url : new String[]{server + "missing/", refused}) {
            SPUtils.getInstance().put("video_base_url", url);
            adapter.getLoadMoreModule().loadMoreToLoading();
            Support.until(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        }
        // After the base URL is restored the same page is asked for again: row index 10 holds
        // title 11 and the total is 18, so the failed page was not skipped.
        SPUtils.getInstance().put("video_base_url", server);
        adapter.getLoadMoreModule().loadMoreToLoading();
        Support.until(() -> adapter.getData().size() == 18);
        assertEquals("读书视频 11", adapter.getData().get(10).getTitle());
    }

    @Test
    public void playButtonPlaysTheIntentVideo() {
        list.findViewById(R.id.rlPlay).performClick();
        assertEquals("https://videos.example/3081/1.mp4", playing());
        // Starting playback hides the cover image.
        assertEquals(View.GONE, list.findViewById(R.id.ivDkBg).getVisibility());
    }

    @Test
    public void rowTapPlaysItsLink() {
        list.findViewById(R.id.rlPlay).performClick();
        // The controller's child count must not grow when another row plays, so controls are not
        // added twice.
        StandardVideoController controller = ReflectionHelpers.getField(list, "controller");
        int controls = controller.getChildCount();
        tapRow(1);
        assertEquals(controls, controller.getChildCount());
        assertEquals("读书视频 2", ((TextView) list.findViewById(R.id.tvDetailTitle)).getText().toString());
        assertEquals("https://videos.example/3081/2.mp4", playing());
        // Once a row plays, the big play button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.rlPlay).getVisibility());
    }

    @Test
    public void bilibiliRowPlaysTheResolvedStream() {
        // Row 2's link has to be resolved through the stream lookup, which answers off the main
        // thread, hence the wait.
        tapRow(2);
        Support.until(() -> (server + "stream/BV308103.mp4").equals(playing()));
    }

    @Test
    public void backLeavesFullScreenFirst() {
        VideoView player = list.findViewById(R.id.dk);
        // The first back only leaves full screen; the second finishes the activity.
        player.startFullScreen();
        list.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
