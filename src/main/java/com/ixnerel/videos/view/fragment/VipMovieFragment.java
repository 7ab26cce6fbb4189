/*
 * Shows a tab strip over a ViewPager whose pages are VipMovieChildFragment instances, one per
 * category. initView creates the presenter, and initData, which needs that presenter, reads the
 * youth-mode flag and asks the presenter for categories. The presenter answers through
 * onVipClassifySuccess, which builds the tabs and pages from the list. Tab styling lives in custom
 * tab views: the selected tab gets a 16sp full-colour title and a visible indicator, the others a
 * 14sp faded title. setTopMargin lets an outside caller push the content down by a spacer of a
 * given pixel height.
 */
package com.ixnerel.videos.view.fragment;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ixnerel.videos.R;
import com.ixnerel.videos.base.TabScrollPagerAdapter;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.ClassifyBean;
import com.ixnerel.videos.presenter.VipMoviePresenter;
import com.ixnerel.videos.presenter.impl.VipMoviePresenterImpl;
import com.ixnerel.videos.view.activity.view.VipMovieView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 3d电影 Vip专区页面
 */
public class VipMovieFragment extends BaseFragment implements VipMovieView {


    /**
     * Assigned by VipMovieFragment_ViewBinding once the layout is inflated, and set back to null
     * on unbind.
     */
    @BindView(R.id.tab_layout_vip_flag)
    TabLayout tabLayout;
    @BindView(R.id.vp_vip_flag)
    ViewPager vpVipFlag;
    @BindView(R.id.view_space)
    View viewSpace;

    /**
     * Child pages in tab order, one per category, backing the pager adapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private TabScrollPagerAdapter pagerAdapter;
    private VipMoviePresenter vipMoviePresenter;

    /**
     * 少儿模式 1  0 否   1 是
     */
    private int youthModel = 0;
    private String[] title;

    /**
     * Called by the presenter with the category list; a null or empty list leaves the tabs and the
     * pager untouched.
     */
    @Override
    public void onVipClassifySuccess(List<ClassifyBean> classifyBeans) {
        initTabAndViewPager(classifyBeans);
    }

    /**
     * Failure is ignored, so no tabs are built and the pager stays empty.
     */
    @Override
    public void onVipClassifyFail(String message) {
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_vip_movie;
    }


    @Override
    protected void initView() {
        initInstance();
    }


    @Override
    protected void initData() {
        // youthModel stays 0 unless the stored youth-mode flag is on, so each load sends either 0
        // or 1 to the presenter.
        if (PaperUtils.readYouthModel()) {
            //开启了青少年模式
            youthModel = 1;
        }
        // Uses the presenter created in initView; a call before initView would dereference null.
        vipMoviePresenter.getClassify(youthModel);
    }

    private void initInstance() {
        vipMoviePresenter = new VipMoviePresenterImpl(this);
    }

    /**
     * Builds one tab and one page per category. For example, categories A (id 5) and B (id 9) give
     * pages newInstance(5) and newInstance(9), tab titles taken from getParentsName, and tab 0
     * styled as selected.
     */
    private void initTabAndViewPager(List<ClassifyBean> classifyBeanList) {

        if (null != classifyBeanList && classifyBeanList.size() != 0) {
            for (int i = 0; i < classifyBeanList.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                View vipTabView = View.inflate(getContext(), R.layout.layout_vip_tab, null);
                TextView tvTitle = vipTabView.findViewById(R.id.tv_type);
                tvTitle.setText(classifyBeanList.get(i).getParentsName());
                tab.setCustomView(vipTabView);
                tabLayout.addTab(tab);
                VipMovieChildFragment vipMovieFragment = VipMovieChildFragment.newInstance(classifyBeanList.get(i).getId());
                mFragments.add(vipMovieFragment);
            }
            // The adapter is created once and kept across later calls, together with the same
            // mFragments list.
            if (pagerAdapter == null) {
                pagerAdapter = new TabScrollPagerAdapter(mFragments, getChildFragmentManager(), 0);
            }
            vpVipFlag.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(vpVipFlag);

            // setupWithViewPager 会重建 tab，这里重新设置自定义视图
            for (int i = 0; i < classifyBeanList.size(); i++) {
                View vipTabView = View.inflate(getContext(), R.layout.layout_vip_tab, null);
                TextView tvTitle = vipTabView.findViewById(R.id.tv_type);
                tvTitle.setText(classifyBeanList.get(i).getParentsName());
                View view_indicator = vipTabView.findViewById(R.id.view_indicator);

                // Only the first tab starts highlighted, matching the select() of index 0 below.
                if (i == 0) {
                    tvTitle.setTextColor(Color.parseColor("#FFEFC2"));
                    tvTitle.setTextSize(16);
                    view_indicator.setVisibility(View.VISIBLE);
                } else {
                    view_indicator.setVisibility(View.INVISIBLE);
                }
                // requireNonNull turns a missing tab at index i into an immediate
                // NullPointerException.
                Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(vipTabView);
            }

            int index = 0;

            // Tab 0 is selected before the listener is added, so onTabSelected does not fire for
            // it; the hand-set styling above covers that first look.
            tabLayout.getTabAt(index).select();
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    //选中
                    if (null != tab.getCustomView()) {
                        TextView tvTitle = ((TextView) tab.getCustomView().findViewById(R.id.tv_type));
                        // Selected titles get the golden colour at 16sp with the indicator shown;
                        // onTabUnselected reverses this with golden_FFEFC2_trans50 at 14sp and a
                        // hidden indicator.
                        tvTitle.setTextColor(getContext().getResources().getColor(R.color.golden_FFEFC2));
                        View view_indicator = tab.getCustomView().findViewById(R.id.view_indicator);
                        view_indicator.setVisibility(View.VISIBLE);
                        tvTitle.setTextSize(16);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    //未选中
                    if (null != tab.getCustomView()) {
                        TextView tvTitle = ((TextView) tab.getCustomView().findViewById(R.id.tv_type));
                        tvTitle.setTextColor(getContext().getResources().getColor(R.color.golden_FFEFC2_trans50));
                        View view_indicator = tab.getCustomView().findViewById(R.id.view_indicator);
                        view_indicator.setVisibility(View.INVISIBLE);
                        tvTitle.setTextSize(14);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

        }
    }

    /**
     * @param topMargin px
     */
    public void setTopMargin(int topMargin) {
        // Does nothing before the fragment is attached or before views are bound. Otherwise the
        // spacer gets MATCH_PARENT width and exactly topMargin px of height, so setTopMargin(48)
        // gives a 48px spacer, and it is made visible.
        if (null != getContext() && null != viewSpace) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = topMargin;
            viewSpace.setLayoutParams(layoutParams);
            viewSpace.setVisibility(View.VISIBLE);
        }
    }
}
