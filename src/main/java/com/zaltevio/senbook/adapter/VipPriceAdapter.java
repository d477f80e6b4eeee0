/*
 * Binds purchasable products to an item layout chosen by the caller.
 */
package com.zaltevio.senbook.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zaltevio.senbook.R;
import com.zsxf.framework.bean.RechageBean;

import java.util.List;

/**
 * A product card: name and sale price, marked while its itemSelect is "1".
 */
public class VipPriceAdapter extends BaseQuickAdapter<RechageBean, BaseViewHolder> {

    public VipPriceAdapter(int layoutResId, List<RechageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechageBean item) {
        holder.setText(R.id.tvName, item.getName());
        // The price gets a yuan-sign prefix. A card is selected only when itemSelect is exactly
        // "1", so a selector drawable can highlight it; null or any other value leaves the card
        // unselected.
        holder.setText(R.id.tvPrice, "¥" + item.getSalePrice());
        holder.itemView.setSelected("1".equals(item.getItemSelect()));
    }
}
