/*
 * Binds a book's notes to an item layout chosen by the caller, one row per MyNote. The note text
 * and its stored time string are written as they are, with no formatting.
 */
package com.zaltevio.senbook.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.web.common.db.entity.BookEntity;
import com.zaltevio.senbook.R;

import java.util.List;

/**
 * A note of a book: its text and when it was written.
 */
public class OneNoteAdapter extends BaseQuickAdapter<BookEntity.MyNote, BaseViewHolder> {

    public OneNoteAdapter(int layoutResId, List<BookEntity.MyNote> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookEntity.MyNote item) {
        holder.setText(R.id.tvNoteContent, item.content);
        holder.setText(R.id.tvNoteTime, item.time);
    }
}
