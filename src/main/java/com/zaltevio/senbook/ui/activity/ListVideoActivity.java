/*
 * Shows one video at the top with its cover, title and view count, and under it a two-column grid
 * of videos from the same category, loaded page by page from an HTTP service whose base URL is
 * read from shared preferences. The current video starts as the row passed in the intent and is
 * replaced by whichever grid item is tapped; that row is then shown again and starts playing.
 * initListen uses adapter and initDk uses binding, so the binding must be set before initView, and
 * initView must run before initListen and initData. The grid and the load-more callbacks share one
 * list and the page counter.
 */
package com.zaltevio.senbook.ui.activity;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.azhon.appupdate.utils.DensityUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.adapter.HomeAdapter;
import com.zaltevio.senbook.api.AppService;
import com.zaltevio.senbook.bean.VideoResponse;
import com.zaltevio.senbook.databinding.ActivityListVideoBinding;
import com.zaltevio.senbook.util.BiliUtil;
import com.zaltevio.senbook.util.StatusBarUtils;
import com.zaltevio.senbook.view.MyItemDecorate;
import com.web.common.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.controller.ControlWrapper;

public class ListVideoActivity extends BaseActivity {
    /**
     * Set in getBinding; every view in this screen is reached through it.
     */
    private ActivityListVideoBinding binding;
    /**
     * Category id from the intent as a string; each request parses it with Integer.parseInt, so it
     * must hold a decimal integer or the parse throws NumberFormatException.
     */
    private String sortId;
    private HomeAdapter adapter;
    /**
     * The list handed to the adapter; both the first load and each extra page append to it and
     * then call notifyDataSetChanged.
     */
    private List<VideoResponse.Row> list = new ArrayList<>();
    /**
     * Page last requested, starting at 1 for the first load.
     */
    private int currentPager = 1;
    /**
     * Row count the server reported on the first page; it stays 0 until that reply, so an earlier
     * load-more call finds 0 >= 0 and ends paging.
     */
    private int total;
    private StandardVideoController controller;
    /**
     * Pairs the player view with its controller and is used only to query and leave full screen on
     * back.
     */
    private ControlWrapper wrapper;
    /**
     * Row shown and played at the top; it comes from the intent and is replaced on each grid tap.
     */
    private VideoResponse.Row bean;

    @Override
    protected void getBinding() {
        binding = (ActivityListVideoBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops once every reported row is loaded, e.g. with total 45, 40 loaded rows
                // request another page, but 45 loaded rows end paging.
                if (list.size() >= total) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                    return;
                }
                // The page number moves forward before the request, so the call below asks for the
                // next page. A failed page moves it back, and a tap on the footer asks for it
                // again.
                currentPager++;
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor);
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(SPUtils.getInstance().getString("video_base_url", "https://app.videoservice.example/"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client.build())
                        .build();
                AppService service = retrofit.create(AppService.class);
                service.getHomeData(Integer.parseInt(sortId), currentPager)
                        .enqueue(new Callback<VideoResponse>() {
                            @Override
                            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                                VideoResponse videoResponse = response.body();
                                if (videoResponse != null) {
                                    if (videoResponse.getRows() != null) {
                                        // A page is appended only when the body and its rows are
                                        // both present; any other reply counts as a failure below.
                                        list.addAll(videoResponse.getRows());
                                        adapter.notifyDataSetChanged();
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                        return;
                                    }
                                }
                                currentPager--;
                                adapter.getLoadMoreModule().loadMoreFail();
                            }

                            @Override
                            public void onFailure(Call<VideoResponse> call, Throwable t) {
                                currentPager--;
                                adapter.getLoadMoreModule().loadMoreFail();
                            }
                        });
            }
        });
        binding.rlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDataDetail();
            }
        });
        binding.ivDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportFinishAfterTransition();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped row becomes the current video: its cover and title are shown, then
                // playback starts right away.
                bean = list.get(position);
                showContent();
                setDataDetail();
            }
        });
        binding.rlPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the cover and play button before playing; this listener replaces the one
                // set on the same view above.
                binding.ivDkBg.setVisibility(View.GONE);
                binding.rlPlay.setVisibility(View.GONE);
                setDataDetail();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a category id, no first page is requested and the grid stays empty.
        if (sortId != null) {
            getData(Integer.parseInt(sortId));
        }
    }

    @Override
    protected void initView() {
        initDk();
        initAdapter();
        initIntentData();
    }

    private void initAdapter() {
        // Two-column grid with spacing given by the decoration in pixels converted from 0dp and
        // 8dp.
        MyItemDecorate myItemDecorate = new MyItemDecorate(DensityUtil.dip2px(ListVideoActivity.this, 0f), DensityUtil.dip2px(ListVideoActivity.this, 8f));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ListVideoActivity.this, 2);
        binding.rvDetails.setLayoutManager(gridLayoutManager);
        adapter = new HomeAdapter(R.layout.item_home_video, list);
        binding.rvDetails.setAdapter(adapter);
        binding.rvDetails.addItemDecoration(myItemDecorate);
    }

    private void initDk() {
        controller = new StandardVideoController(ListVideoActivity.this);
        // Needs binding to be set already, since it wraps the player view.
        wrapper = new ControlWrapper(binding.dk, controller);
    }

    /**
     * 获取intent传过来的数据
     */
    private void initIntentData() {
        // Either extra may be absent; a missing sort id leaves sortId null, and initData then
        // skips the first load.
        bean = (VideoResponse.Row) getIntent().getSerializableExtra("bean");
        sortId = getIntent().getStringExtra("sort_id");
    }

    /**
     * Loads page currentPager (1 on the first call) for the given category and sets total from the
     * reply.
     */
    private void getData(int sortId) {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SPUtils.getInstance().getString("video_base_url", "https://app.videoservice.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        AppService service = retrofit.create(AppService.class);
        service.getHomeData(sortId, currentPager)
                .enqueue(new Callback<VideoResponse>() {
                    @Override
                    public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                        VideoResponse videoResponse = response.body();
                        // The spinner is hidden and the play button shown on success and failure
                        // alike, so the screen never stays stuck loading.
                        binding.spinKit.setVisibility(View.GONE);
                        binding.rlPlay.setVisibility(View.VISIBLE);
                        if (videoResponse != null) {
                            if (videoResponse.getRows() != null) {
                                total = videoResponse.getTotal();
                                list.addAll(videoResponse.getRows());
                                adapter.notifyDataSetChanged();
                                // Shows the current row's cover, title and view count once the
                                // first page has arrived.
                                showContent();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<VideoResponse> call, Throwable t) {
                        binding.spinKit.setVisibility(View.GONE);
                        binding.rlPlay.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Resets the top area to its idle state: it stops and releases the player, then shows the
     * cover image, the play button, the title and the view count with a text suffix.
     */
    private void showContent() {
        binding.dk.release();
        binding.ivDkBg.setVisibility(View.VISIBLE);
        binding.rlPlay.setVisibility(View.VISIBLE);
        Glide.with(ListVideoActivity.this).load(bean.getCoverImage()).into(binding.ivDkBg);
        binding.tvDetailTitle.setText(bean.getTitle());
        binding.tvLookNum.setText(bean.getUpVote() + "次观看");
    }

    /**
     * 播放视频
     */
    public void setDataDetail() {
        try {
            // A row whose author matches the fixed value and that has a source link needs its
            // stream address resolved first; any other row plays its link as it is.
            if (StringUtils.equals(bean.getAuthor(), "bilibili") && !StringUtils.isEmpty(bean.getSourceLink())) {
                // The lookup key joins video id and row id with an underscore, e.g. video id "v9"
                // and id 3 give "v9_3"; the answer arrives through the listener, so playback is
                // posted back to the UI thread.
                BiliUtil.getUrl(bean.getVideoId() + "_" + bean.getId(), bean.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String url) {
                        runOnUiThread(() -> {
                            playVideo(bean, url);
                        });

                    }

                    @Override
                    public void error(String msg) {
                        // A failed lookup is logged, and the cover and play button come back for
                        // another try.
                        Log.d("xxxxx", "msg========== " + msg);
                        runOnUiThread(ListVideoActivity.this::showContent);
                    }
                });
            } else {
                playVideo(bean, bean.getLink());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放视频
     */
    public void playVideo(VideoResponse.Row bean, String link) {
        // Hides the overlay, releases any earlier stream before setting the new address, and then
        // starts playback; any exception is printed and the screen stays as it is.
        try {
            binding.rlPlay.setVisibility(View.GONE);
            binding.ivDkBg.setVisibility(View.GONE);
            binding.dk.release();
            binding.dk.setUrl(link);
            // The controls are built for each video, so the previous video's controls go first.
            controller.removeAllControlComponent();
            controller.addDefaultControlComponent(bean.getTitle(), false);
            binding.dk.setVideoController(controller);
            binding.dk.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_video;
    }

    @Override
    protected void initStatusBarHeight() {
        // Sizes the spacer view to the status bar height, so content drawn under the transparent
        // status bar starts below it.
        binding.statusBarDetail.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(ListVideoActivity.this);
        ImmersionBar.with(this)
                .statusBarAlpha(0f)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen playback; only a second back press finishes the activity.
        if (wrapper == null) {
            finish();
            return;
        }
        if (wrapper.isFullScreen()) {
            wrapper.toggleFullScreen(ListVideoActivity.this);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the player so playback stops with the activity.
        binding.dk.release();
    }
}
