/*
 * Lists the notes saved for one book, found by the file path given in the intent, with the book's
 * cover, name and note count above the list. Each time the activity resumes, it reads the stored
 * books on a background thread, takes the entry whose file path matches, and posts the result to
 * the UI thread to refresh the header and list. The add-note button opens that same file in the
 * text reader, so notes added there show up when the user returns here.
 */
package com.zaltevio.senbook.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bifan.txtreaderlib.ui.HwTxtPlayActivity;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.adapter.OneNoteAdapter;
import com.zaltevio.senbook.databinding.ActivityOneNoteListBinding;
import com.web.common.activity.BaseActivity;
import com.web.common.db.MyDataBase;
import com.web.common.db.entity.BookEntity;
import com.zaltevio.senbook.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class OneNoteListActivity extends BaseActivity {

    private ActivityOneNoteListBinding binding;
    private OneNoteAdapter adapter;
    /**
     * Backing list for the adapter; each refresh clears it and refills it from the matched book.
     */
    private List<BookEntity.MyNote> list = new ArrayList<>();
    private String filePath;
    /**
     * Book matched by file path; it keeps its last value between resumes.
     */
    private BookEntity bean;

    @Override
    protected void getBinding() {
        binding = (ActivityOneNoteListBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.llAddNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No path in the intent means there is no file to open, so the tap does nothing.
                if (filePath != null) {
                    HwTxtPlayActivity.loadTxtFile(OneNoteListActivity.this, filePath);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this
                , LinearLayoutManager.VERTICAL, false);
        binding.rv.setLayoutManager(linearLayoutManager);
        adapter = new OneNoteAdapter(R.layout.item_one_note, list);
        binding.rv.setAdapter(adapter);
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBar.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume instead of once at setup, so the book is looked up again each time
        // the screen returns to the front.
        filePath = getIntent().getStringExtra("fileStr");
        if (filePath != null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The database is read on a worker thread, and every view change is posted
                    // back with runOnUiThread.
                    List<BookEntity> bookList = MyDataBase.getInstance(OneNoteListActivity.this).entityDao().getBookList();
                    for (BookEntity entity : bookList) {
                        // If more than one stored book has the same path, the last match wins.
                        if (StringUtils.equals(entity.getFileStr(), filePath)){
                            bean = entity;
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // No stored book has this path, e.g. the book was deleted, so there
                            // is nothing to show.
                            if (bean == null) {
                                return;
                            }
                            // A book with no picture shows the bundled logo instead of a cover.
                            if (StringUtils.isEmpty(bean.picUri)) {
                                binding.ivOneBookPic.setImageResource(R.drawable.logo2);
                            } else {
                                // Glide rejects loads for a destroyed activity, and the activity
                                // may have closed while the worker thread ran.
                                if (!isDestroyed()){
                                    Glide.with(OneNoteListActivity.this).load(bean.picUri).into(binding.ivOneBookPic);
                                }
                            }
                            binding.tvOneBookNum.setText(bean.getNoteList().size() + "");
                            binding.tvOneBookName.setText(bean.name);
                            // Clears before adding, so resuming repeatedly does not duplicate
                            // notes.
                            list.clear();
                            list.addAll(bean.getNoteList());
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }).start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_note_list;
    }

}
