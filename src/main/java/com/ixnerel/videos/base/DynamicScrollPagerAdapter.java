package com.ixnerel.videos.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pages of the dynamic (square) screen: one child fragment per dynamic category, in the order
 * given, as TabScrollPagerAdapter pages them.
 */
public class DynamicScrollPagerAdapter extends TabScrollPagerAdapter {

    public DynamicScrollPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm, int behavior) {
        super(fragments, fm, behavior);
    }
}
