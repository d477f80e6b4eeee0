/*
 * Shows the user's login state, opens login and the VIP screen, and lists the shelf books that
 * carry notes. The list reloads in each onResume: a worker thread reads every book, keeps type-1
 * entries with at least one note, and hands the result to the UI thread. There it replaces the
 * contents of noteBooks, the same list the adapter holds. showLoginState runs on each resume and
 * after log-out, so the header follows the login flag in ResponseUtils.
 */
package com.zaltevio.senbook.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.web.common.db.MyDataBase;
import com.web.common.db.entity.BookEntity;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.adapter.BookAdapter;
import com.zaltevio.senbook.base.fragment.BaseFragment;
import com.zaltevio.senbook.databinding.FragmentMyBinding;
import com.zaltevio.senbook.ui.activity.OneNoteListActivity;
import com.zaltevio.senbook.ui.activity.VipActivity;
import com.zaltevio.senbook.util.LoginUtil;
import com.zaltevio.senbook.util.ResponseUtils;
import com.zsxf.framework.bean.resp.RespUserInfoBean;
import com.zsxf.framework.ui.LoginBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * My page: login state and login, the VIP entry, the books that have notes, and log out.
 */
public class MyFragment extends BaseFragment {
    private FragmentMyBinding binding;
    private BookAdapter adapter;
    /**
     * The adapter keeps this same list object, so it is only cleared and refilled, never replaced.
     * A new list would leave the adapter showing the old items.
     */
    private final List<BookEntity> noteBooks = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initBinding() {
        // The cast relies on DataBinderMapperImpl returning a FragmentMyBinding for fragment_my.
        binding = (FragmentMyBinding) dataBinding;
    }

    @Override
    protected void initView() {
        // Three tiles per row.
        binding.rv.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        adapter = new BookAdapter(noteBooks);
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void initListen() {
        // Login is started from the activity so that MainActivity.onActivityResult takes the token.
        binding.llLogin.setOnClickListener(v -> {
            // Nothing happens when already logged in. The request code 2457 is sent both as an
            // extra and as the activity request code. The channel extra falls back to a fixed
            // default when none is stored.
            if (!ResponseUtils.isLogin()) {
                Intent intent = new Intent(requireActivity(), LoginBaseActivity.class);
                intent.putExtra("myAppId", "YOUR_APP_ID");
                intent.putExtra("requestCode", 2457);
                intent.putExtra("resultKey", "resultKey");
                intent.putExtra("channelNo", SPUtils.getInstance().getString("app_channel_no", "Umeng"));
                intent.putExtra("appVersion", "1.0.3");
                intent.putExtra("platform", "android");
                requireActivity().startActivityForResult(intent, 2457);
            }
        });
        binding.llVip.setOnClickListener(v -> startActivity(new Intent(requireActivity(), VipActivity.class)));
        // position indexes noteBooks, which matches the adapter's rows because both are the same
        // list. The note screen receives the book's file path in the "fileStr" extra.
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(requireActivity(), OneNoteListActivity.class)
                .putExtra("fileStr", noteBooks.get(position).getFileStr())));
        binding.tvLoginOut.setOnClickListener(v -> {
            // The header is redrawn at once, because log-out does not pass through onResume.
            ResponseUtils.loginOut();
            showLoginState();
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initStatusBarHeight() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawn on every resume, so coming back from the login screen shows the new state.
        showLoginState();
        // As on the shelf, the activity is taken here, as the fragment may leave it meanwhile.
        FragmentActivity activity = requireActivity();
        new Thread(() -> {
            List<BookEntity> books = new ArrayList<>();
            for (BookEntity book : MyDataBase.getInstance(activity).entityDao().getBookList()) {
                // Type-2 add tiles and books without notes are left out.
                if (book.getType() == 1 && !book.getNoteList().isEmpty()) {
                    books.add(book);
                }
            }
            // The list is swapped on the UI thread because the adapter and RecyclerView must only
            // be touched there. Building it on the worker keeps database reads off the main
            // thread, where Room refuses queries by default.
            activity.runOnUiThread(() -> {
                noteBooks.clear();
                noteBooks.addAll(books);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    private void showLoginState() {
        // Logged out: a fixed prompt as the name, the bundled logo, and the log-out text hidden.
        if (!ResponseUtils.isLogin()) {
            binding.tvName.setText("请点击登录");
            binding.ivAvatar.setImageResource(R.drawable.logo);
            binding.tvLoginOut.setVisibility(View.GONE);
            return;
        }
        binding.tvLoginOut.setVisibility(View.VISIBLE);
        // When logged in, the log-out text shows at once, while the name and avatar arrive later
        // through the listener.
        LoginUtil.getUserInfo(new LoginUtil.DataInfoListener() {
            @Override
            public void success(RespUserInfoBean.UserInfo userInfo) {
                binding.tvName.setText(userInfo.getUserName());
                // An empty avatar url falls back to the bundled logo.
                if (StringUtils.isEmpty(userInfo.getAvatar())) {
                    binding.ivAvatar.setImageResource(R.drawable.logo);
                } else {
                    // Glide is tied to the fragment, so the load follows the fragment's lifecycle.
                    Glide.with(MyFragment.this).load(userInfo.getAvatar()).into(binding.ivAvatar);
                }
            }

            @Override
            public void error(String msg) {
                // Errors appear as a long toast carrying the message from LoginUtil.
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
