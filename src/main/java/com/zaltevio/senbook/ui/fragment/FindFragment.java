/*
 * Shows the locally stored books in a three-column grid, with a random quote fetched from a remote
 * service above it. bookList is the single list shared by the fragment and BookAdapter, so every
 * refresh changes that list in place and then notifies the adapter. initView must build the
 * adapter before initListen attaches the tap handler to it. Each onResume reloads the books on a
 * worker thread, adding a type-2 placeholder row when the table is empty, and sorts by type so
 * lower types come first. Tapping a type-1 book opens its file in the text reader, and tapping a
 * type-2 row opens AddBookActivity.
 */
package com.zaltevio.senbook.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.adapter.BookAdapter;
import com.zaltevio.senbook.api.AppService;
import com.zaltevio.senbook.base.fragment.BaseFragment;
import com.zaltevio.senbook.bean.SayBean;
import com.zaltevio.senbook.databinding.FragmentFindBinding;
import com.zaltevio.senbook.ui.activity.AddBookActivity;
import com.web.common.db.MyDataBase;
import com.web.common.db.dao.BookDao;
import com.web.common.db.entity.BookEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FindFragment extends BaseFragment {
    private FragmentFindBinding binding;
    /**
     * Quotes from every response are appended and never cleared, so the random pick draws from all
     * quotes received so far.
     */
    private List<SayBean.DataDTOX.InfoDTO.DataDTO> sayList = new ArrayList<>();
    /**
     * Built in initView over bookList itself, so it shows whatever that list holds after
     * notifyDataSetChanged.
     */
    BookAdapter adapter;
    /**
     * The same instance is handed to the adapter, so it must be cleared and refilled, never
     * reassigned, or the grid would keep showing the old list.
     */
    private List<BookEntity> bookList = new ArrayList<>();

    @Override
    protected void initBinding() {
        binding = (FragmentFindBinding) dataBinding;

    }

    @Override
    protected void initListen() {
        // This dereferences adapter, so initView must already have created it.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position can index bookList directly because the adapter's data is this same
                // list.
                int type = bookList.get(position).getType();
                if (type == 1) {
                    HwTxtPlayActivity.loadTxtFile(getContext(), bookList.get(position).getFileStr());
                } else if (type == 2) {
                    startActivity(new Intent(requireActivity(),
                            AddBookActivity.class));
                }
            }
        });
    }

    @Override
    protected void initData() {
        getTopSay();
    }

    @Override
    protected void initView() {
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
        binding.rv.setLayoutManager(gridLayoutManager);
        adapter = new BookAdapter(bookList);
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Database reads run on a worker thread; the grid's list is refilled and refreshed back on
        // the UI thread. The activity is taken here, as the fragment may leave it meanwhile.
        FragmentActivity activity = requireActivity();
        new Thread(() -> {
            BookDao bookDao = MyDataBase.getInstance(activity).entityDao();


            List<BookEntity> books = bookDao.getBookList();
            List<BookEntity> rows = new ArrayList<>();
            // An empty table gets one placeholder row of type 2 with empty strings, which is then
            // read back from the database, so the grid shows the add entry instead of nothing.
            if (books == null || books.size() <= 0) {
                bookDao.insertBook(new BookEntity("", "", "", 2, null, 0));
                rows.addAll(bookDao.getBookList());
            } else {
                rows.addAll(books);

                // Sorting by type puts type-1 books before the type-2 row, for example types 2,1,1
                // become 1,1,2. Collections.sort is stable, so books of equal type keep their
                // database order.
                Collections.sort(rows, new Comparator<BookEntity>() {
                    @Override
                    public int compare(BookEntity o1, BookEntity o2) {
                        // 按类型升序排序
                        return o1.getType() - o2.getType();
                    }
                });
            }
            // bookList and the adapter are only touched on the UI thread, after the worker has
            // built rows.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing and adding keeps the list object shared with the adapter.
                    bookList.clear();
                    bookList.addAll(rows);
                    adapter.notifyDataSetChanged();
                }
            });
        }).start();
    }

    private void getTopSay() {
        // A new client is built on each call, and it logs full request and response bodies.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(httpLoggingInterceptor);
        // The base URL is read from SharedPreferences under quote_base_url, with a built-in
        // default.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SPUtils.getInstance().getString("quote_base_url", "http://app.quotes.example"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
        AppService service = retrofit.create(AppService.class);
        service.getTopSay("21").enqueue(new Callback<SayBean>() {
            @Override
            public void onResponse(Call<SayBean> call, Response<SayBean> response) {
                // body() is null for an unsuccessful HTTP response, and that case changes nothing.
                SayBean sayBean = response.body();
                if (sayBean != null) {
                    sayList.addAll(sayBean.getData().getInfo().getData());
                    if (!sayList.isEmpty()) {
                        // nextInt is exclusive of its bound, so with 5 quotes the index is 0 to 4.
                        int index = new Random().nextInt(sayList.size());
                        binding.tvShowKnownSaying.setText(sayList.get(index).getTitle());
                    }
                }
            }

            // On failure the quote text keeps whatever the layout set.
            @Override
            public void onFailure(Call<SayBean> call, Throwable t) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initStatusBarHeight() {

    }
}
