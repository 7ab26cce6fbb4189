/*
 * Builds the home screen: a tab strip backed by a ViewPager of child fragments, a header whose
 * image and colors follow the selected tab, a scrolling search hint, and entry points for search,
 * sign-in and video upload. Setup runs as a chain: initData asks the presenter for the tab config,
 * either config callback then requests the categories with the youth-mode flag, and the category
 * callback builds the tabs and pages. Ads, search hints and upload-permission answers arrive as
 * EventBus events, so the fragment registers when resumed or shown and unregisters when paused or
 * hidden. Upload, sign-in and the ad request all depend on App.isLogin.
 */
package com.ixnerel.videos.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.base.TabScrollPagerAdapter;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.AdvertisementBean;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.HomeCategoryBean;
import com.ixnerel.videos.model.bean.eventbus.EventHomeAdvertisementSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventHomeRevisionSearchBeanFail;
import com.ixnerel.videos.model.bean.eventbus.EventHomeRevisionSearchBeanSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventUpVideoPermissionFail;
import com.ixnerel.videos.model.bean.eventbus.EventUpVideoPermissionSuc;
import com.ixnerel.videos.model.bean.resp.HomeScrollTabBean;
import com.ixnerel.videos.presenter.BaseAdvertisementPresenter;
import com.ixnerel.videos.presenter.HomeFragmentPresenter;
import com.ixnerel.videos.presenter.business.MovieService;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.BaseAdvertisementPresenterImpl;
import com.ixnerel.videos.presenter.impl.HomeFragmentPresenterImpl;
import com.ixnerel.videos.view.activity.movie_model.MovieSearchActivity;
import com.ixnerel.videos.view.activity.other_model.ApplyToJoinActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.other_model.SignInActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.upload_model.ChooseVideoActivity;
import com.ixnerel.videos.view.activity.view.HomeFragmentView;
import com.ixnerel.videos.view.dialog.AdvertisementDialogHome;
import com.ixnerel.videos.view.widget.ScrollTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the presenter's tab-config and category results through the HomeFragmentView callbacks
 * at the end of the class.
 */
public class HomeFragment extends BaseFragment implements HomeFragmentView {

    /**
     * Created only the first time initTabAndViewPager runs and reused by later calls.
     */
    TabScrollPagerAdapter pagerAdapter;

    @BindView(R.id.tab_layout_home)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.iv_upload)
    ImageView ivUpLoad;

    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;

    @BindView(R.id.iv_sign)
    ImageView ivSign;

    @BindView(R.id.scroll_text)
    ScrollTextView scrollTextView;

    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;

    @BindView(R.id.status_bar_view)
    View statusBarView;

    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    private HomeFragmentPresenter homeFragmentPresenter;

    /**
     * Sent to getHomeCategory; initData sets it to 1 when youth mode is stored, and nothing in
     * this class sets it back to 0.
     */
    private int youthModel = 0;

    /**
     * One child fragment per tab, in the same order as the combined tab list; cleared and refilled
     * on each tab build.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Stays null if the config request fails, in which case only server categories become tabs and
     * every page is a HomeContentFragment.
     */
    private HomeScrollTabBean mHomeScrollTabBean;

    /**
     * Index into the combined tab list, fixed tabs first; stays 0 when no config arrived.
     */
    private int typeDefaultSelectPosition = 0;

    private BaseAdvertisementPresenter baseAdvertisementPresenter;

    private AdvertisementDialogHome advertisementDialogHome;

    /**
     * Sent to MovieSearchActivity under "searchInType" when the search bar is tapped;
     * setSearchType can change it before that.
     */
    private int searchType = 3;

    /**
     * GONE takes the icon out of the layout instead of leaving an empty gap.
     */
    public void showOrHideUpLoad(boolean isShow) {
        if (isShow) {
            ivUpLoad.setVisibility(View.VISIBLE);
        } else {
            ivUpLoad.setVisibility(View.GONE);
        }
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    @OnClick({
            R.id.iv_upload})
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_upload) {
            if (App.isLogin) {
                requestUpPermission();
            } else {
                startActivity(VerifyCodeLoginActivity.class);
            }
        }
    }

    /**
     * The answer is posted as EventUpVideoPermissionSuc or EventUpVideoPermissionFail, so it
     * reaches this fragment only while it is registered on EventBus.
     */
    private void requestUpPermission() {
        ((UserService) ServiceManager.get("user_service_id")).requestUpVideoPermission();
    }

    @Subscribe
    public void onEventPermissionSuc(EventUpVideoPermissionSuc permissionSuc) {
        if (permissionSuc != null) {
            // Only an uploadPrivilege of exactly "1" opens the video picker; any other value, null
            // included, since TextUtils.equals accepts null, leads to the join application screen.
            if (TextUtils.equals(permissionSuc.getUpVideoPermissionBean().getUploadPrivilege(), "1")) {
                startActivity(ChooseVideoActivity.class);
            } else {
                startActivity(ApplyToJoinActivity.class);
            }
        }
    }

    @Subscribe
    public void onEventPermissionFail(EventUpVideoPermissionFail permissionFail) {
        ToastUtil.showShortTimeMsg(getString(R.string.no_up_video_permission));
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // A fragment shown or hidden with hide/show does not get onPause or onResume, so
        // registration follows visibility here. The isRegistered check matters because EventBus
        // throws when a subscriber registers twice.
        super.onHiddenChanged(hidden);
        if (hidden) {
            EventBus.getDefault().unregister(this);
        } else if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, events posted by the services are not received by this fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The statusBarView visibility works as a one-time flag: only the first resume sizes the
        // spacer and the header, and after that the spacer is visible and this block is skipped.
        StatusBarUtil.setTranslucentStatus(getActivity());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getContext() != null && statusBarView != null) {
            if (statusBarView.getVisibility() != View.VISIBLE) {
                RelativeLayout.LayoutParams layoutParamsStatus = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsStatus.height = StatusBarUtil.getStatusBarHeight(getContext());
                statusBarView.setLayoutParams(layoutParamsStatus);
                statusBarView.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Header height is the status bar plus 83dp; for example a 63px status bar and
                // 83dp converting to 249px give a 312px header.
                layoutParams.height = (StatusBarUtil.getStatusBarHeight(getContext()) + DisplayUtils.dp2px(getContext(), 83));
                ivHeadBg.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void initData() {
        // Read here so the value is ready before the category request that follows the tab-config
        // callback.
        if (PaperUtils.readYouthModel()) {
            youthModel = 1;
        }
        // Null checks let a repeated initData reuse the existing presenters.
        if (baseAdvertisementPresenter == null) {
            baseAdvertisementPresenter = new BaseAdvertisementPresenterImpl();
        }
        if (homeFragmentPresenter == null) {
            homeFragmentPresenter = new HomeFragmentPresenterImpl(this);
        }
        // Starts the chain: the config callback, success or failure, requests the categories, and
        // their callback builds the tabs.
        homeFragmentPresenter.getHomeScrollTabConfig();
        // The ad request is made only for logged-in users; the result arrives as
        // EventHomeAdvertisementSuccess.
        if (App.isLogin) {
            ((MovieService) ServiceManager.get("new_movie_service_id")).getHomeAdvertisement(5);
        }
        ((MovieService) ServiceManager.get("new_movie_service_id")).getHomeSearchRevision();
    }

    @Override
    protected void initView() {
        setTitleBarColor(true);

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Passes along the hint word currently shown by the scrolling text, plus the
                // current searchType.
                bundle.putString("home_search_content", scrollTextView.getCurTextContent());
                bundle.putInt("searchInType", searchType);
                startActivity(MovieSearchActivity.class, bundle);
            }
        });

        ivSign.setImageResource(R.drawable.icon_sign);

        ivSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check comes before the fast-click check, so logged-out taps always
                // reach the login screen without being debounced.
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                startActivity(SignInActivity.class);
            }
        });
    }

    private void initTabAndViewPager(List<HomeCategoryBean> classifyBeanList) {
        // A null or empty list returns before any tab or page is created.
        if (classifyBeanList == null || classifyBeanList.size() == 0) return;
        List<HomeCategoryBean> customHomeTabList = new ArrayList<>();
        customHomeTabList.clear();
        // Fixed tabs are added only when a config exists, each only when its flag is exactly 1, in
        // the order recommend, rank, dynamic. With recommend=1, leaderboard=0, dynamic=1 and two
        // categories, the list becomes [Recommend, Dynamic, cat1, cat2].
        if (mHomeScrollTabBean != null) {
            // This index counts the fixed tabs, so in the example above 2 selects cat1.
            typeDefaultSelectPosition = mHomeScrollTabBean.getSelectedByDefault();
            HomeCategoryBean mRecommend = new HomeCategoryBean();
            HomeCategoryBean mRank = new HomeCategoryBean();
            HomeCategoryBean mDynamic = new HomeCategoryBean();
            if (mHomeScrollTabBean.getRecommend() == 1) {
                mRecommend.setParentsName(getString(R.string.home_scroll_tab_recommend));
                // The marker name set here is what the page loop below matches to choose the
                // fragment type.
                mRecommend.setShowContentFragmentName("fragmentRecommend");
                customHomeTabList.add(mRecommend);
            }
            if (mHomeScrollTabBean.getLeaderboard() == 1) {
                mRank.setParentsName(getString(R.string.home_scroll_tab_rank));
                mRank.setShowContentFragmentName("fragmentRank");
                customHomeTabList.add(mRank);
            }
            if (mHomeScrollTabBean.getDynamic() == 1) {
                mDynamic.setParentsName(getString(R.string.home_scroll_tab_dynamic));
                mDynamic.setShowContentFragmentName("fragmentDynamic");
                customHomeTabList.add(mDynamic);
            }
        }
        customHomeTabList.addAll(classifyBeanList);

        // Pages are rebuilt in step with the tab list so that tab i and page i refer to the same
        // entry.
        mFragments.clear();
        for (int i = 0; i < customHomeTabList.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            String tabShowFragmentName = customHomeTabList.get(i).getShowContentFragmentName();
            tab.setCustomView(getTabView(getContext(), i, customHomeTabList));
            tabLayout.addTab(tab);
            // Marker names are matched only when a config exists; without one every entry gets a
            // HomeContentFragment.
            if (mHomeScrollTabBean != null) {
                if ("fragmentRecommend".equals(tabShowFragmentName)) {
                    mFragments.add(HomeRecommendFragment.newInstance());
                } else if ("fragmentRank".equals(tabShowFragmentName)) {
                    mFragments.add(RankListFragment.newInstance());
                } else if ("fragmentDynamic".equals(tabShowFragmentName)) {
                    mFragments.add(DynamicFragment.newInstance());
                } else {
                    mFragments.add(HomeContentFragment.newInstance(customHomeTabList.get(i)));
                }
            } else {
                mFragments.add(HomeContentFragment.newInstance(customHomeTabList.get(i)));
            }
        }
        if (pagerAdapter == null) {
            pagerAdapter = new TabScrollPagerAdapter(mFragments, getChildFragmentManager(), 0);
        }
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so every page is kept alive and switching tabs never
        // recreates one; six tabs give a limit of 6.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // setupWithViewPager removes the tabs added above and creates new ones from the adapter,
        // so the loop below has to attach the custom views again.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < customHomeTabList.size(); i++) {
            View view = View.inflate(getContext(), R.layout.layout_home_tab, null);
            TextView textView = view.findViewById(R.id.tv_type);
            textView.setText(customHomeTabList.get(i).getParentsName());
            View indicatorView = view.findViewById(R.id.view_indicator);
            // At build time the indicator shows only for entries whose getTypeDefaultSelect() is
            // 1; selection changes later override this.
            if (customHomeTabList.get(i).getTypeDefaultSelect() == 1) {
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                indicatorView.setVisibility(View.GONE);
            }
            Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(view);
        }
        //默认选中
        tabLayout.getTabAt((typeDefaultSelectPosition + 1) % tabLayout.getTabCount()).select();

        // With four tabs and a default of 3, the earlier select picks (3 + 1) % 4 = 0, and the
        // final select then moves to tab 3 and fires this listener.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // Tabs without a custom view are skipped.
                if (view == null) return;
                TextView textView = view.findViewById(R.id.tv_type);
                View indicatorView = view.findViewById(R.id.view_indicator);
                textView.setTextSize(16);
                indicatorView.setVisibility(View.VISIBLE);

                // Every other tab is restyled too, because the normal color of unselected tabs
                // comes from the selected tab's entry, not from their own.
                for (int i = 0; i < customHomeTabList.size(); i++) {
                    if (i == tab.getPosition()) {
                        defaultTabConfig(tab, textView, indicatorView, customHomeTabList);
                        ivHeadBg.setVisibility(View.VISIBLE);
                    } else {
                        // Assumes every tab has a custom view, which the loop after
                        // setupWithViewPager provides.
                        View otherTab = tabLayout.getTabAt(i).getCustomView();
                        TextView otherTextView = otherTab.findViewById(R.id.tv_type);
                        otherTextView.setTextSize(14);
                        if (!TextUtils.isEmpty(customHomeTabList.get(tab.getPosition()).getNormalFontColor())) {
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot parse, so server color values must be valid color strings.
                            otherTextView.setTextColor(Color.parseColor(customHomeTabList.get(tab.getPosition()).getNormalFontColor()));
                        } else {
                            otherTextView.setTextColor(getResources().getColor(R.color.home_tab_default_normal_color));
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) return;
                TextView textView = view.findViewById(R.id.tv_type);
                View indicatorView = view.findViewById(R.id.view_indicator);
                // INVISIBLE keeps the indicator's space, unlike the GONE used at build time, so
                // the tab width does not shift.
                indicatorView.setVisibility(View.INVISIBLE);
                textView.setTextSize(14);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The default tab is selected again only after the listener is added. An earlier select of
        // the next tab (just above) moved the selection away from it, so with more than one tab
        // this call is a real change and onTabSelected styles the default tab. That earlier select
        // wraps to the first tab when the default tab is the last one.
        tabLayout.getTabAt(typeDefaultSelectPosition).select();
    }

    /**
     * The server theme is used only when both the background and the font color are non-empty. The
     * background field is loaded as an image into the header. In that branch a non-empty
     * getNormalFontColor is parsed too, so it must also be a valid color.
     */
    private void defaultTabConfig(TabLayout.Tab tab, TextView textView, View indicatorView, List<HomeCategoryBean> customHomeTabList) {
        if (!TextUtils.isEmpty(customHomeTabList.get(tab.getPosition()).getTypeBackgroundColor()) && !TextUtils.isEmpty(customHomeTabList.get(tab.getPosition()).getTypeFontColor())) {
            ImageLoaderUtils.loadImage(getContext(), ivHeadBg, customHomeTabList.get(tab.getPosition()).getTypeBackgroundColor());
            textView.setTextColor(Color.parseColor(customHomeTabList.get(tab.getPosition()).getTypeFontColor()));
            indicatorView.setBackgroundColor(Color.parseColor(customHomeTabList.get(tab.getPosition()).getTypeFontColor()));
            String normalFontColor = customHomeTabList.get(tab.getPosition()).getNormalFontColor();
            // The scrolling hint takes the tab's normal color, or the default selected color when
            // none is given.
            scrollTextView.setShowTextColor(TextUtils.isEmpty(normalFontColor) ? getResources().getColor(R.color.home_tab_default_select_color) : Color.parseColor(normalFontColor));
        } else {
            // Without a full server theme, the header falls back to the bundled background and
            // every color to the default selected color.
            scrollTextView.setShowTextColor(getResources().getColor(R.color.home_tab_default_select_color));
            ivHeadBg.setImageResource(R.drawable.bg_home_tab_default);
            textView.setTextColor(getResources().getColor(R.color.home_tab_default_select_color));
            indicatorView.setBackgroundColor(getResources().getColor(R.color.home_tab_default_select_color));
        }
        // Runs in both branches, so the search icon follows the selected tab whatever its theme.
        ImageLoaderUtils.loadImage(getContext(), ivSearch, customHomeTabList.get(tab.getPosition()).getSearchIconUrl(), R.drawable.icon_home_search);
    }

    private View getTabView(Context mContext, int currentPostion, List<HomeCategoryBean> homeCategoryBeanList) {
        // Inflated with no parent and given only the title; these views are replaced after
        // setupWithViewPager.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_tab, null);
        TextView textView = view.findViewById(R.id.tv_type);
        textView.setText(homeCategoryBeanList.get(currentPostion).getParentsName());
        return view;
    }

    @Subscribe
    public void onAdvertisementSuccess(EventHomeAdvertisementSuccess homeAdvertisementSuccess) {
        AdvertisementBean advertisementBean = homeAdvertisementSuccess.getAdvertisementBean();
        // Stores the ad's account value in a static field on App, where it stays after this
        // fragment is gone.
        App.ADVERTISEMENT_SHOW_COUNT = advertisementBean.getAdvertisAcount();
        // A new dialog is built for every ad event, even when the check below does not show it.
        advertisementDialogHome = new AdvertisementDialogHome(getContext(), advertisementBean.getAdvertisUrl());
        advertisementDialogHome.setKnowMoreListener(new AdvertisementDialogHome.KnowMoreListener() {
            @Override
            public void onKnowMoreListener() {
                H5Bean h5Bean = new H5Bean();
                h5Bean.setUrl(advertisementBean.getLinkContent());
                Bundle bundle = new Bundle();
                bundle.putSerializable("url", h5Bean);
                startActivity(H5ManagerActivity.class, bundle);
                // The click is reported with the ad id after the web page is opened.
                baseAdvertisementPresenter.uploadAdvertisementCount(advertisementBean.getAdverid());
            }
        });

        // The dialog shows on the first ad event and then on every getAdvertisAcount()-th one.
        // With an account of 3 it shows at counts 0, 3, 6. After the first event
        // getAdvertisAcount() is the divisor, so a zero count shows it only on the first event.
        if (App.ADVERTISEMENT_COUNT == 0 || (advertisementBean.getAdvertisAcount() != 0 && App.ADVERTISEMENT_COUNT % advertisementBean.getAdvertisAcount() == 0)) {
            advertisementDialogHome.show();
        }
        // The counter is static on App and grows on every event, shown or not, so the interval
        // carries across fragment instances.
        App.ADVERTISEMENT_COUNT++;
    }

    @Subscribe
    public void onSearchRevisionSuccess(EventHomeRevisionSearchBeanSuccess revisionSearchBeanSuccess) {
        // Each hot word becomes one SpannableString, in server order, and the scroll view cycles
        // through the list until onDestroyView stops it.
        if (revisionSearchBeanSuccess != null) {
            List<SpannableString> spannableStringList = new ArrayList<>();
            List<String> hotDataList = revisionSearchBeanSuccess.getHotData();
            for (int i = 0; i < hotDataList.size(); i++) {
                String str = hotDataList.get(i);
                SpannableString styledText = new SpannableString(str);
                int start = str.length();
                int end = str.length();
                styledText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.home_tab_default_normal_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringList.add(styledText);
            }

            scrollTextView.setList(spannableStringList);
            scrollTextView.startScroll();
        }
    }

    @Subscribe
    public void onSearchRevisionFail(EventHomeRevisionSearchBeanFail revisionSearchBeanFail) {

    }

    @Override
    public void onDestroyView() {
        // Stops the scrolling started by onSearchRevisionSuccess; the null check covers a view
        // that is no longer bound.
        super.onDestroyView();
        if (scrollTextView != null) {
            scrollTextView.stopScroll();
        }
    }

    @Override
    public void onHomeCategorySuccess(List<HomeCategoryBean> list) {
        // An empty category list leaves the tabs as they are.
        if (list.isEmpty()) return;
        initTabAndViewPager(list);
    }

    @Override
    public void onHomeScrollTabConfigSuc(HomeScrollTabBean homeScrollTabBean) {
        // Saved before the category request so initTabAndViewPager can add the fixed tabs and read
        // the default index.
        this.mHomeScrollTabBean = homeScrollTabBean;
        homeFragmentPresenter.getHomeCategory(youthModel);
    }

    @Override
    public void onHomeScrollTabConfigFail() {
        // Categories still load after a config failure, and mHomeScrollTabBean keeps its earlier
        // value, null on a first load.
        homeFragmentPresenter.getHomeCategory(youthModel);
    }
}
