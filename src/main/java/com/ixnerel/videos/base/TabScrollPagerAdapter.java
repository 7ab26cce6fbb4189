package com.ixnerel.videos.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of a scrolling tab bar (home categories, VIP movie flags): one fragment per tab, in the
 * order given. The list is kept as passed in; each fragment is keyed by its identity, so a caller that
 * refills the list and calls notifyDataSetChanged gets the new fragments, not the cached old ones.
 */
public class TabScrollPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> mFragments;

    public TabScrollPagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm, int behavior) {
        super(fm, behavior);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = mFragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }
}
