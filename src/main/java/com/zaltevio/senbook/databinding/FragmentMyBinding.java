/*
 * Holds the my page's views, found by id: the login row with avatar and name, the VIP row, the
 * book grid and the log-out text.
 */
package com.zaltevio.senbook.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltevio.senbook.R;

public class FragmentMyBinding extends LayoutBinding {
    /**
     * Plain View is enough here because MyFragment only sets click listeners on these two fields.
     */
    public final View llLogin;
    public final ImageView ivAvatar;
    public final TextView tvName;
    public final View llVip;
    public final RecyclerView rv;
    public final TextView tvLoginOut;

    public FragmentMyBinding(DataBindingComponent component, View root) {
        super(component, root);
        llLogin = root.findViewById(R.id.llLogin);
        ivAvatar = root.findViewById(R.id.ivAvatar);
        tvName = root.findViewById(R.id.tvName);
        llVip = root.findViewById(R.id.llVip);
        rv = root.findViewById(R.id.rv);
        tvLoginOut = root.findViewById(R.id.tvLoginOut);
    }
}
