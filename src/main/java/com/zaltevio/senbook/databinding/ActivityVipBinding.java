/*
 * Holds the twenty-two views of the VIP purchase screen. Each one is looked up by id in the given
 * root once, when DataBinderMapperImpl builds the binding.
 */
package com.zaltevio.senbook.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltevio.senbook.R;

public class ActivityVipBinding extends LayoutBinding {
    public final View myTopbar;
    public final View ivBack;
    public final View rlLogin;
    public final ImageView ivUserHeard;
    public final TextView rechageUsername;
    public final TextView tvUserDesc;
    public final ImageView ivVipTip;
    /**
     * Only the RecyclerView itself is held here; its item views come from whatever adapter is set
     * on it.
     */
    public final RecyclerView rechageRecView;
    public final TextView tvCurrentPrice;
    public final TextView tvPriceType;
    public final TextView tvNext;
    /**
     * Each payment option is a container paired with its own image view, so a caller can handle
     * the container and change the image separately.
     */
    public final View layoutWeixin;
    public final ImageView ivPayTypeWeixin;
    public final View layoutZhifubao;
    public final ImageView ivPayTypeZhifubao;
    /**
     * A CheckBox field, so its checked state can be read directly without a cast.
     */
    public final CheckBox cb;
    public final TextView tvYhxy;
    public final TextView tvYszc;
    public final TextView tvFwxy;
    public final TextView tvDyxy;
    public final View btnPay;
    /**
     * A ViewFlipper shows one child at a time and can rotate through them.
     */
    public final ViewFlipper vfSuccOrder;

    public ActivityVipBinding(DataBindingComponent component, View root) {
        // Each lookup is independent and searches the whole tree under root, so a missing id
        // leaves only its own field null.
        super(component, root);
        myTopbar = root.findViewById(R.id.myTopbar);
        ivBack = root.findViewById(R.id.ivBack);
        rlLogin = root.findViewById(R.id.rlLogin);
        ivUserHeard = root.findViewById(R.id.ivUserHeard);
        rechageUsername = root.findViewById(R.id.rechageUsername);
        tvUserDesc = root.findViewById(R.id.tvUserDesc);
        ivVipTip = root.findViewById(R.id.ivVipTip);
        rechageRecView = root.findViewById(R.id.rechageRecView);
        tvCurrentPrice = root.findViewById(R.id.tvCurrentPrice);
        tvPriceType = root.findViewById(R.id.tvPriceType);
        tvNext = root.findViewById(R.id.tvNext);
        layoutWeixin = root.findViewById(R.id.layoutWeixin);
        ivPayTypeWeixin = root.findViewById(R.id.ivPayTypeWeixin);
        layoutZhifubao = root.findViewById(R.id.layoutZhifubao);
        ivPayTypeZhifubao = root.findViewById(R.id.ivPayTypeZhifubao);
        cb = root.findViewById(R.id.cb);
        tvYhxy = root.findViewById(R.id.tvYhxy);
        tvYszc = root.findViewById(R.id.tvYszc);
        tvFwxy = root.findViewById(R.id.tvFwxy);
        tvDyxy = root.findViewById(R.id.tvDyxy);
        btnPay = root.findViewById(R.id.btnPay);
        vfSuccOrder = root.findViewById(R.id.vfSuccOrder);
    }
}
