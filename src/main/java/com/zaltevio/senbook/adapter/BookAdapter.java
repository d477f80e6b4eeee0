/*
 * Binds shelf entries to the item_book layout, giving each tile a name and a cover chosen by the
 * entry's type.
 */
package com.zaltevio.senbook.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.web.common.db.entity.BookEntity;
import com.zaltevio.senbook.R;

import java.util.List;

/**
 * A shelf tile: a type-1 book shows its cover and name, the type-2 tile adds a book.
 */
public class BookAdapter extends BaseQuickAdapter<BookEntity, BaseViewHolder> {

    public BookAdapter(List<BookEntity> data) {
        super(R.layout.item_book, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BookEntity item) {
        // Every branch sets the image, so a recycled tile never keeps the previous entry's cover.
        // Any type other than 2 is drawn as a book, and a book with an empty cover uri gets the
        // bundled logo.
        ImageView cover = holder.getView(R.id.ivBookPic);
        if (item.getType() == 2) {
            holder.setText(R.id.tvBookName, "添加书籍");
            cover.setImageResource(R.drawable.ic_add_book);
        } else {
            holder.setText(R.id.tvBookName, item.name);
            if (StringUtils.isEmpty(item.picUri)) {
                cover.setImageResource(R.drawable.logo2);
            } else {
                Glide.with(getContext()).load(item.picUri).into(cover);
            }
        }
    }
}
