/*
 * Builds the home screen: two two-column video grids for categories 3081 and 3082, a random quote
 * and the user's avatar. getData chains four page requests into allList1 and allList2, then splits
 * each into groups of four. It then calls getTopSay, which 800 ms after its reply shows the first
 * group of each grid, reveals the content, hides the spinner and asks MainActivity for an ad.
 * Tapping the icon beside a grid spins it once, and at the end of the spin the grid moves to its
 * next group. A step counter per grid selects the group and wraps around. onResume loads the
 * avatar, or the logo when the user is logged out or has no avatar.
 */
package com.zaltevio.senbook.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.azhon.appupdate.utils.DensityUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.adapter.HomeAdapter;
import com.zaltevio.senbook.api.AppService;
import com.zaltevio.senbook.base.fragment.BaseFragment;
import com.zaltevio.senbook.bean.SayBean;
import com.zaltevio.senbook.bean.VideoResponse;
import com.zaltevio.senbook.databinding.FragmentHomeBinding;
import com.zaltevio.senbook.ui.activity.ListVideoActivity;
import com.zaltevio.senbook.ui.activity.MainActivity;
import com.zaltevio.senbook.util.LoginUtil;
import com.zaltevio.senbook.util.ResponseUtils;
import com.zaltevio.senbook.view.MyItemDecorate;
import com.zsxf.framework.bean.resp.RespUserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeFragment extends BaseFragment {

    private FragmentHomeBinding binding;

    /**
     * adapter1 drives rvOne, which holds the 3081 videos, and adapter2 drives rvTwo, which holds
     * the 3082 videos.
     */
    private HomeAdapter adapter1, adapter2;

    /**
     * These are the lists given to the adapters at construction, and the item click handlers look
     * up the tapped row in them.
     */
    private List<VideoResponse.Row> list1 = new ArrayList<>();
    private List<VideoResponse.Row> list2 = new ArrayList<>();
    /**
     * Rows from both 3081 pages, in request order. This class never clears the list, so each run
     * of getData appends to it.
     */
    private List<VideoResponse.Row> allList1 = new ArrayList<>();
    /**
     * Groups of allList1 by index: 0–3, 4–7, 8–11 and 12–15. Rows past index 15 are never shown.
     */
    private List<VideoResponse.Row> rv1List1 = new ArrayList<>();
    private List<VideoResponse.Row> rv1List2 = new ArrayList<>();
    private List<VideoResponse.Row> rv1List3 = new ArrayList<>();
    private List<VideoResponse.Row> rv1List4 = new ArrayList<>();

    /**
     * Groups of allList2 by index: 0–3, 4–7 and 8–11. Rows past index 11 are never shown.
     */
    private List<VideoResponse.Row> rv2List1 = new ArrayList<>();
    private List<VideoResponse.Row> rv2List2 = new ArrayList<>();
    private List<VideoResponse.Row> rv2List3 = new ArrayList<>();
    private List<VideoResponse.Row> allList2 = new ArrayList<>();

    /**
     * Quotes accumulate across responses. The shown title is picked at random from all of them.
     */
    private List<SayBean.DataDTOX.InfoDTO.DataDTO> sayList = new ArrayList<>();

    /**
     * Step counter for grid one; -1 means rv1List1 is showing. Each completed spin advances it:
     * -1→0 shows rv1List2, 0→1 rv1List3, 1→2 rv1List4, and 2→3 falls to default, which shows
     * rv1List1 and resets to -1, so the four groups cycle.
     */
    private int current1Type = -1;
    /**
     * Step counter for grid two, with a cycle of three: -1→0 shows rv2List2, 0→1 rv2List3, and 1→2
     * falls to default, which shows rv2List1 and resets to -1.
     */
    private int current2Type = -1;


    @Override
    protected void initBinding() {
        binding = (FragmentHomeBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        // The cast needs the host activity to be MainActivity, and show3Fragment there switches
        // the visible page.
        binding.ivToMy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) requireActivity()).show3Fragment();
            }
        });
        binding.cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One full turn over 1200 ms. The grid changes only when this turn ends, not when
                // the tap happens.
                ObjectAnimator rotation = ObjectAnimator.ofFloat(binding.ivAnimal, "rotation", 0f, 360f);
                rotation.setDuration(1200);// 设置动画时间
                rotation.setInterpolator(new AccelerateDecelerateInterpolator());// 先加速后减速
                rotation.start();
                // The end callback arrives when the turn completes. Each tap starts its own
                // animator, so several quick taps advance the grid several steps.
                rotation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The counter is incremented before the switch, so the value tested is the
                        // group about to be shown.
                        current1Type++;
                        switch (current1Type) {
                            case 0:
                                adapter1.setList(rv1List2);
                                break;
                            case 1:
                                adapter1.setList(rv1List3);
                                break;
                            case 2:
                                adapter1.setList(rv1List4);
                                break;
                            // Reached when the counter passes 2. It returns to the first group and
                            // resets the counter so that the next spin gives 0.
                            default:
                                adapter1.setList(rv1List1);
                                current1Type = -1;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);
                    }

                    @Override
                    public void onAnimationPause(Animator animation) {
                        super.onAnimationPause(animation);
                    }

                    @Override
                    public void onAnimationResume(Animator animation) {
                        super.onAnimationResume(animation);
                    }
                });
            }
        });
        binding.cl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator rotation = ObjectAnimator.ofFloat(binding.ivAnimal2, "rotation", 0f, 360f);
                rotation.setDuration(1200);// 设置动画时间
                rotation.setInterpolator(new AccelerateDecelerateInterpolator());// 先加速后减速
                rotation.start();
                rotation.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Same stepping as grid one, but default is reached at 2, because grid two
                        // has only three groups.
                        current2Type++;
                        switch (current2Type) {
                            case 0:
                                adapter2.setList(rv2List2);
                                break;
                            case 1:
                                adapter2.setList(rv2List3);
                                break;
                            default:
                                adapter2.setList(rv2List1);
                                current2Type = -1;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);
                    }

                    @Override
                    public void onAnimationPause(Animator animation) {
                        super.onAnimationPause(animation);
                    }

                    @Override
                    public void onAnimationResume(Animator animation) {
                        super.onAnimationResume(animation);
                    }
                });
            }
        });
        // The tapped row and category 3081, the category loaded into grid one, are passed to the
        // video list screen.
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(requireActivity(), ListVideoActivity.class)
                        .putExtra("bean", list1.get(position))
                        .putExtra("sort_id", "3081"));
            }
        });
        // Same as grid one, but with grid two's row and category 3082.
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                startActivity(new Intent(requireActivity(), ListVideoActivity.class)
                        .putExtra("bean", list2.get(position))
                        .putExtra("sort_id", "3082"));
            }
        });
    }

    /**
     * Returns k distinct elements of s in random order. Random indexes are drawn, and only ones
     * not yet in map are kept. For example, with 5 items and k = 3, draws 2, 2, 4, 0 keep the
     * items at 2, 4 and 0. k must not exceed s.size(), or the loop cannot finish. A k of 0 returns
     * an empty list.
     */
    private List createRandomList(List s, int k) {
        // 存放已选的索引
        Map<Integer, Object> map = new HashMap<>();
        // 存放选取的数
        List list = new ArrayList();
        // 根据集合个数随机选出 k 个数存放于 map 中做索引
        while (map.size() < k) {
            //随机选出一个索引
            int i = (int) (Math.random() * s.size());
            if (!map.containsKey(i)) {
                map.put(i, "");
                list.add(s.get(i));
            }
        }
        return list;
    }

    @Override
    protected void initData() {
        // Only the video chain starts here. The quote and the reveal of the content follow from
        // it, and only when all four pages succeed.
        getData();
    }

    /**
     * Called only at the end of a fully successful getData chain, when every group list is already
     * filled.
     */
    private void getTopSay() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor()
                .setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(httpLoggingInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SPUtils.getInstance().getString("quote_base_url", "http://app.quotes.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        AppService service = retrofit.create(AppService.class);
        // Same request as the find screen, but with argument "19". A failed call still ends up
        // revealing the grids.
        service.getTopSay("19").enqueue(new Callback<SayBean>() {
            @Override
            public void onResponse(Call<SayBean> call, Response<SayBean> response) {
                SayBean sayBean = response.body();
                if (sayBean != null) {
                    sayList.addAll(sayBean.getData().getInfo().getData());
                    if (!sayList.isEmpty()) {
                        int index = new Random().nextInt(sayList.size());
                        binding.tvShowKnownSaying.setText(sayList.get(index).getTitle());
                    }
                }
                // The grids, content and ad are revealed whether or not a quote came back. After
                // 800 ms the first group of each grid is installed, the content is shown and the
                // loading spinner hidden, and only then is the ad requested.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The grids switch from their empty construction lists to the first group
                        // of each category.
                        adapter1.setList(rv1List1);
                        adapter2.setList(rv2List1);
                        binding.llContent.setVisibility(View.VISIBLE);
                        binding.spinKit.setVisibility(View.GONE);

                        // getActivity() can be null if the fragment was detached during the 800 ms
                        // delay. The ad is then skipped.
                        MainActivity activity = (MainActivity) getActivity();
                        if (activity != null) {
                            activity.showAd();
                        }
                    }
                }, 800);
            }

            @Override
            public void onFailure(Call<SayBean> call, Throwable t) {
                // Without a quote the grids are still revealed.
                onResponse(call, Response.success(null));
            }
        });
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    private void initAdapter() {
        // One decoration, built from 0 dp and 8 dp converted to pixels, is shared by both grids.
        MyItemDecorate myItemDecorate = new MyItemDecorate(DensityUtil.dip2px(requireActivity(), 0), DensityUtil.dip2px(requireActivity(), 8));
        // Two columns, so a group of four fills two rows.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(requireActivity(), 2);
        binding.rvOne.setLayoutManager(gridLayoutManager1);
        adapter1 = new HomeAdapter(R.layout.item_home_video, list1);
        binding.rvOne.setAdapter(adapter1);
        binding.rvOne.addItemDecoration(myItemDecorate);

        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(requireActivity(), 2);
        binding.rvTwo.setLayoutManager(gridLayoutManager2);
        adapter2 = new HomeAdapter(R.layout.item_home_video, list2);
        binding.rvTwo.setAdapter(adapter2);
        binding.rvTwo.addItemDecoration(myItemDecorate);
    }

    /**
     * Four page requests run strictly one after another: 3081 pages 1 and 2, then 3082 pages 1 and
     * 2. Each request starts only if the previous body and its rows are non-null. A failure or
     * null at any step ends the chain with loadFailed, and the grouping and the quote request
     * never happen.
     */
    private void getData() {
        // Like getTopSay, this builds its own client that logs full bodies, with the base URL read
        // from home_base_url and a default.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(httpLoggingInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SPUtils.getInstance().getString("home_base_url", "https://app.videos.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        AppService service = retrofit.create(AppService.class);
        // 依次请求两个分类各两页的数据，全部成功后再分组显示
        service.getHomeData(3081, 1).enqueue(new Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                VideoResponse videoResponse = response.body();
                if (videoResponse != null) {
                    if (videoResponse.getRows() != null) {
                        allList1.addAll(videoResponse.getRows());
                        service.getHomeData(3081, 2).enqueue(new Callback<VideoResponse>() {
                            @Override
                            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                                VideoResponse videoResponse2 = response.body();
                                if (videoResponse2 != null) {
                                    if (videoResponse2.getRows() != null) {
                                        allList1.addAll(videoResponse2.getRows());
                                        service.getHomeData(3082, 1).enqueue(new Callback<VideoResponse>() {
                                            @Override
                                            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                                                VideoResponse videoResponse3 = response.body();
                                                if (videoResponse3 != null) {
                                                    if (videoResponse3.getRows() != null) {
                                                        allList2.addAll(videoResponse3.getRows());
                                                        service.getHomeData(3082, 2).enqueue(new Callback<VideoResponse>() {
                                                            @Override
                                                            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                                                                VideoResponse videoResponse4 = response.body();
                                                                if (videoResponse4 != null) {
                                                                    if (videoResponse4.getRows() != null) {
                                                                        allList2.addAll(videoResponse4.getRows());

                                                                        // Splits allList1 into fixed groups. With two pages
                                                                        // of 10 rows, for example, indexes 0–15 fill the
                                                                        // four groups and 16–19 are left out.
                                                                        for (int i = 0; i < allList1.size(); i++) {
                                                                            if (i <= 3) {
                                                                                rv1List1.add(allList1.get(i));
                                                                            } else if (i <= 7) {
                                                                                rv1List2.add(allList1.get(i));
                                                                            } else if (i <= 11) {
                                                                                rv1List3.add(allList1.get(i));
                                                                            } else if (i <= 15) {
                                                                                rv1List4.add(allList1.get(i));
                                                                            }
                                                                        }

                                                                        for (int i = 0; i < allList2.size(); i++) {
                                                                            if (i <= 3) {
                                                                                rv2List1.add(allList2.get(i));
                                                                            } else if (i <= 7) {
                                                                                rv2List2.add(allList2.get(i));
                                                                            } else if (i <= 11) {
                                                                                rv2List3.add(allList2.get(i));
                                                                            }
                                                                        }
                                                                        // The quote is requested only once the groups exist,
                                                                        // because its handler installs rv1List1 and
                                                                        // rv2List1.
                                                                        getTopSay();
                                                                        // Returning here skips the loadFailed call below.
                                                                        // The same pattern follows each successful enqueue
                                                                        // of the next page.
                                                                        return;
                                                                    }
                                                                }
                                                                // Reached when page 2 of 3082 has a null body or
                                                                // null rows.
                                                                loadFailed();
                                                            }

                                                            @Override
                                                            public void onFailure(Call<VideoResponse> call, Throwable t) {
                                                                loadFailed();
                                                            }
                                                        });
                                                        return;
                                                    }
                                                }
                                                loadFailed();
                                            }

                                            @Override
                                            public void onFailure(Call<VideoResponse> call, Throwable t) {
                                                loadFailed();
                                            }
                                        });
                                        return;
                                    }
                                }
                                loadFailed();
                            }

                            @Override
                            public void onFailure(Call<VideoResponse> call, Throwable t) {
                                loadFailed();
                            }
                        });
                        return;
                    }
                }
                // Reached when the first page has a null body or null rows. Nothing further is
                // requested.
                loadFailed();
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                loadFailed();
            }
        });
    }

    /**
     * A page of the chain failed or came back without rows: the spinner stops and a toast says so.
     */
    private void loadFailed() {
        // Only the spinner is hidden. llContent stays as it was, since only the quote step makes
        // it visible.
        binding.spinKit.setVisibility(View.GONE);
        Toast.makeText(binding.getRoot().getContext(), R.string.load_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initStatusBarHeight() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users see the logo in place of an avatar.
        if (!ResponseUtils.isLogin()) {
            Glide.with(requireActivity())
                    .load(R.drawable.logo)
                    .fitCenter()
                    .into(binding.ivToMy);
        } else {
            // User info arrives asynchronously, and the callbacks then load into ivToMy through
            // Glide.
            LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
                @Override
                public void success(RespUserInfoBean.UserInfo userInfo) {
                    // An empty avatar falls back to the logo, matching the logged-out case.
                    if (!StringUtils.isEmpty(userInfo.getAvatar())) {
                        Glide.with(requireActivity())
                                .load(userInfo.getAvatar())
                                .fitCenter()
                                .into(binding.ivToMy);
                    } else {
                        Glide.with(requireActivity())
                                .load(R.drawable.logo)
                                .fitCenter()
                                .into(binding.ivToMy);
                    }
                }

                @Override
                public void error(String msg) {
                    // The error message from LoginUtil is shown as-is in a long toast.
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
