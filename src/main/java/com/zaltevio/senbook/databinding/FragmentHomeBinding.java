/*
 * Holds the home page's views, found by id once when the binding is built.
 */
package com.zaltevio.senbook.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltevio.senbook.R;

public class FragmentHomeBinding extends LayoutBinding {
    public final ImageView ivToMy;
    /**
     * cl and cl2 are kept as plain View, so only View methods work on them without a cast. Each
     * has its own ImageView field declared after it.
     */
    public final View cl;
    public final ImageView ivAnimal;
    public final View cl2;
    public final ImageView ivAnimal2;
    /**
     * Two separate lists, so each needs its own adapter and its own layout manager instance;
     * RecyclerView does not allow a layout manager to be shared.
     */
    public final RecyclerView rvOne;
    public final RecyclerView rvTwo;
    public final TextView tvShowKnownSaying;
    public final LinearLayout llContent;
    public final ProgressBar spinKit;

    public FragmentHomeBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivToMy = root.findViewById(R.id.ivToMy);
        cl = root.findViewById(R.id.cl);
        ivAnimal = root.findViewById(R.id.ivAnimal);
        cl2 = root.findViewById(R.id.cl2);
        ivAnimal2 = root.findViewById(R.id.ivAnimal2);
        rvOne = root.findViewById(R.id.rvOne);
        rvTwo = root.findViewById(R.id.rvTwo);
        tvShowKnownSaying = root.findViewById(R.id.tvShowKnownSaying);
        llContent = root.findViewById(R.id.llContent);
        spinKit = root.findViewById(R.id.spinKit);
    }
}
