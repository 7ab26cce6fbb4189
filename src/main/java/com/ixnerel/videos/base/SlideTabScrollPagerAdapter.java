package com.ixnerel.videos.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pages of a sliding tab bar whose titles are set on the tab layout itself: one fragment per tab,
 * in the order given, as TabScrollPagerAdapter pages them.
 */
public class SlideTabScrollPagerAdapter extends TabScrollPagerAdapter {

    public SlideTabScrollPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm, int behavior) {
        super(fragments, fm, behavior);
    }
}
