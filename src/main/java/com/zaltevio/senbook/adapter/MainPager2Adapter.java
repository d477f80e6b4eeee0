/*
 * Supplies the fragments of the main ViewPager2, creating a new instance each time the pager asks
 * for a position.
 */
package com.zaltevio.senbook.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zaltevio.senbook.ui.fragment.FindFragment;
import com.zaltevio.senbook.ui.fragment.HomeFragment;
import com.zaltevio.senbook.ui.fragment.MyFragment;

/**
 * The three main pages: home, shelf and my page.
 */
public class MainPager2Adapter extends FragmentStateAdapter {

    public MainPager2Adapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Positions 0 and 1 give home and find. Position 2, the last of the three counted by
        // getItemCount, falls to the default branch and gets MyFragment.
        switch (position) {
            case 0:
                return new HomeFragment();
            case 1:
                return new FindFragment();
            default:
                return new MyFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
