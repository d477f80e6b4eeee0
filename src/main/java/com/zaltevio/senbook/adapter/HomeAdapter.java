/*
 * Binds video rows to an item layout chosen by the caller. Implementing LoadMoreModule lets the
 * quick-adapter library attach its load-more footer to this adapter.
 */
package com.zaltevio.senbook.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.bean.VideoResponse;

import java.util.List;

/**
 * A video tile: cover, title and view count.
 */
public class HomeAdapter extends BaseQuickAdapter<VideoResponse.Row, BaseViewHolder> implements LoadMoreModule {

    public HomeAdapter(int layoutResId, List<VideoResponse.Row> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoResponse.Row item) {
        holder.setText(R.id.tvTitle, item.getTitle());
        // The count shown is the row's upVote value followed by a fixed suffix, and Glide fetches
        // the cover url into the image view.
        holder.setText(R.id.tvNum, item.getUpVote() + "次观看");
        Glide.with(getContext()).load(item.getCoverImage()).into((ImageView) holder.getView(R.id.ivCover));
    }
}
