/*
 * Holds the views of the video list layout. Each view is looked up once by id in the constructor
 * and kept as a final field.
 */
package com.zaltevio.senbook.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltevio.senbook.R;
import xyz.doikki.videoplayer.player.VideoView;

public class ActivityListVideoBinding extends LayoutBinding {
    /**
     * findViewById returns null for an id that is absent from the inflated layout, so such a field
     * stays null.
     */
    public final View statusBarDetail;
    public final VideoView dk;
    public final ImageView ivDkBg;
    public final View rlPlay;
    public final View ivDetailBack;
    public final TextView tvDetailTitle;
    public final TextView tvLookNum;
    public final RecyclerView rvDetails;
    public final ProgressBar spinKit;

    public ActivityListVideoBinding(DataBindingComponent component, View root) {
        // The super call tags the root before the lookups run.
        super(component, root);
        statusBarDetail = root.findViewById(R.id.statusBarDetail);
        dk = root.findViewById(R.id.dk);
        ivDkBg = root.findViewById(R.id.ivDkBg);
        rlPlay = root.findViewById(R.id.rlPlay);
        ivDetailBack = root.findViewById(R.id.ivDetailBack);
        tvDetailTitle = root.findViewById(R.id.tvDetailTitle);
        tvLookNum = root.findViewById(R.id.tvLookNum);
        rvDetails = root.findViewById(R.id.rvDetails);
        spinKit = root.findViewById(R.id.spinKit);
    }
}
