/*
 * Builds a titled screen with a tab bar over a ViewPager of four order-list fragments and gives
 * each tab its title. The fragments and titles are parallel lists, so index i of one must match
 * index i of the other. The tabs are created by setupWithViewPager, and their text is set only
 * afterwards.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.base.TabScrollPagerAdapter;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.fragment.order.AllRecyclerOrderFragment;
import com.ixnerel.videos.view.fragment.order.CompleteRecyclerOrderFragment;
import com.ixnerel.videos.view.fragment.order.WaitReceiveOrderFragment;
import com.ixnerel.videos.view.fragment.order.WaitRefundOrderFragment;

import java.util.ArrayList;

/**
 * My diamond-exchange orders in four tabs: all, waiting for receipt, refunds and completed. Each
 * tab's fragment loads its own order status when it becomes the resumed page.
 */
public class MineOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order, true);
        setMyTitle(getString(R.string.scr_order_title));
        // Hides the title bar's finish text, which this screen does not use.
        setFinishTextVisible(View.GONE);
        initTabs();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    private void initTabs() {
        TabLayout tabLayout = findViewById(R.id.tab_mine_order);
        ViewPager viewPager = findViewById(R.id.vp_mine_order);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(AllRecyclerOrderFragment.newInstance());
        fragments.add(WaitReceiveOrderFragment.newInstance());
        fragments.add(WaitRefundOrderFragment.newInstance());
        fragments.add(CompleteRecyclerOrderFragment.newInstance());
        String[] titles = {getString(R.string.scr_order_all), getString(R.string.scr_order_wait_receive),
                getString(R.string.scr_order_refund), getString(R.string.scr_order_complete)};
        // Only the shown page is resumed, so only it requests its orders.
        viewPager.setAdapter(new TabScrollPagerAdapter(fragments, getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        // A limit of four keeps every page alive, so each fragment is created once and later tab
        // switches only pause and resume it.
        viewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set after it;
        // texts set before would be lost with the old tabs.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabAt returns null for an index past the tab count, and the check skips such
            // titles.
            if (tab != null) {
                tab.setText(titles[i]);
            }
        }
    }
}
