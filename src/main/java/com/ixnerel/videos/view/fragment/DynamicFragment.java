/*
 * Builds the dynamic section as a tab strip over a ViewPager, with one tab per classification from
 * the server plus a final follow tab. initView creates the presenter, and initData asks it for the
 * classifications. The presenter answers through getDynamicClassify, which builds the page
 * fragments and tab titles. Visibility changes post an EventDynamic and update a parent
 * HomeFragment.
 */
package com.ixnerel.videos.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixnerel.videos.R;
import com.ixnerel.videos.base.DynamicScrollPagerAdapter;
import com.ixnerel.videos.model.bean.bean.ClassifyBean;
import com.ixnerel.videos.model.bean.eventbus.EventDynamic;
import com.ixnerel.videos.presenter.DynamicPresenter;
import com.ixnerel.videos.presenter.impl.DynamicPresenterImpl;
import com.ixnerel.videos.view.activity.view.DynamicView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicFragment extends BaseFragment implements DynamicView {
    @BindView(R.id.tab_layout_dynamic)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_dynamic)
    ViewPager vpDynamic;

    /**
     * Sized one longer than the classification list so the follow tab's title fits at the end.
     */
    private String[] title;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private DynamicScrollPagerAdapter pagerAdapter;

    /**
     * Null until initView runs, so initData must come after initView.
     */
    private DynamicPresenter dynamicPresenter;

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    @Override
    protected void initData() {
        dynamicPresenter.getSquareClassify();
    }

    @Override
    protected void initView() {
        dynamicPresenter = new DynamicPresenterImpl(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventBus.getDefault().post(new EventDynamic());
        }
        Fragment fragment = getParentFragment();
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).setSearchType(2);
            ((HomeFragment) fragment).showOrHideUpLoad(true);
        }
    }

    @Override
    public void getDynamicClassify(List<ClassifyBean> classifyBeans) {
        // With 3 classifications, title[0..2] take their parent names, title[3] gets the follow
        // string, and mFragments holds 4 pages.
        title = new String[classifyBeans.size() + 1];
        mFragments.clear();
        for (int i = 0; i < classifyBeans.size(); i++) {
            title[i] = classifyBeans.get(i).getParentsName();
            mFragments.add(DynamicChildFragment.newInstance(classifyBeans.get(i).getId()));
        }
        // The feed of the followed users is the last tab.
        title[classifyBeans.size()] = getString(R.string.follow);
        mFragments.add(FollowFragment.newInstance());
        // The adapter is built only on the first call; later calls keep it while mFragments is
        // cleared and refilled in place.
        if (pagerAdapter == null) {
            pagerAdapter = new DynamicScrollPagerAdapter(mFragments, getChildFragmentManager(), 0);
        }
        vpDynamic.setAdapter(pagerAdapter);
        // Every page stays alive, as on the home tab: FollowFragment shows its login tip from
        // setUserVisibleHint, which must not come before its views are bound.
        vpDynamic.setOffscreenPageLimit(mFragments.size());
        tabLayout.setViewPager(vpDynamic, title);
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_dynamic;
    }
}
