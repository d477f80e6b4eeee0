/*
 * Holds the views of one book's note list screen, looked up by id in the inflated root.
 */
package com.zaltevio.senbook.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.zaltevio.senbook.R;

public class ActivityOneNoteListBinding extends LayoutBinding {
    public final View statusBar;
    public final View ivBack;
    public final View llAddNote;
    /**
     * The cover, count and name fields are already typed ImageView and TextView, so callers can
     * set them without casting.
     */
    public final RecyclerView rv;
    public final ImageView ivOneBookPic;
    public final TextView tvOneBookNum;
    public final TextView tvOneBookName;

    public ActivityOneNoteListBinding(DataBindingComponent component, View root) {
        super(component, root);
        statusBar = root.findViewById(R.id.statusBar);
        ivBack = root.findViewById(R.id.ivBack);
        llAddNote = root.findViewById(R.id.llAddNote);
        rv = root.findViewById(R.id.rv);
        ivOneBookPic = root.findViewById(R.id.ivOneBookPic);
        tvOneBookNum = root.findViewById(R.id.tvOneBookNum);
        tvOneBookName = root.findViewById(R.id.tvOneBookName);
    }
}
