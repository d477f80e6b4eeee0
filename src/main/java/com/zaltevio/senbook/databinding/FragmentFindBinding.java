/*
 * Holds the find page's RecyclerView and its quote text view, both looked up by id in the inflated
 * root. An absent id leaves its field null.
 */
package com.zaltevio.senbook.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltevio.senbook.R;

public class FragmentFindBinding extends LayoutBinding {
    public final RecyclerView rv;
    public final TextView tvShowKnownSaying;

    public FragmentFindBinding(DataBindingComponent component, View root) {
        super(component, root);
        rv = root.findViewById(R.id.rv);
        tvShowKnownSaying = root.findViewById(R.id.tvShowKnownSaying);
    }
}
