/*
 * Holds the main screen's bottom navigation, its ViewPager2 and statusBarMain, found by id in the
 * root passed in by DataBinderMapperImpl.
 */
package com.zaltevio.senbook.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaltevio.senbook.R;

public class ActivityMainBinding extends LayoutBinding {
    public final BottomNavigationView bnv;
    public final ViewPager2 pager;
    public final View statusBarMain;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        bnv = root.findViewById(R.id.bnv);
        pager = root.findViewById(R.id.pager);
        statusBarMain = root.findViewById(R.id.statusBarMain);
    }
}
