package com.ixnerel.videos.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.view.activity.movie_model.MovieSearchActivity;

/**
 * The "vip" tab of MainActivity: a header with two tabs, curated VIP picks (SpecialChoiceFragment)
 * and the VIP movie catalogue (VipMovieFragment), and a search button. The header lies over the
 * content: over the picks its background (view_special) fades in as the page scrolls; for the
 * catalogue it is solid and the spacer view_vip_space keeps the catalogue below it.
 */
public class VipFragment extends BaseFragment {

    private static final int TAB_SPECIAL_CHOICE = 0;
    private static final int TAB_VIP_MOVIE = 1;
    private static final String TAG_SPECIAL_CHOICE = "vip_special_choice";
    private static final String TAG_VIP_MOVIE = "vip_movie";
    /**
     * Height of the tab row below the status bar, in dp.
     */
    private static final int HEAD_ROW_DP = 48;

    @BindView(R.id.fl_vip_content)
    FrameLayout flVipContent;
    @BindView(R.id.tv_special_choice)
    TextView tvSpecialChoice;
    @BindView(R.id.tv_vip_movie)
    TextView tvVipMovie;
    @BindView(R.id.iv_vip_search)
    ImageView ivVipSearch;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    /**
     * Spacer as high as the header, shown above the catalogue.
     */
    @BindView(R.id.view_vip_space)
    View viewSpace;
    /**
     * The header's background.
     */
    @BindView(R.id.view_special)
    View viewSpecial;

    private SpecialChoiceFragment specialChoiceFragment;
    private VipMovieFragment vipMovieFragment;
    private int currentTab = -1;
    /**
     * Header background alpha reached by scrolling the picks, restored when switching back.
     */
    private float specialHeadAlpha = 0f;

    public static VipFragment newInstance() {
        return new VipFragment();
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initView() {
        setTitleBarColor(false);
        if (getContext() != null) {
            ViewGroup.LayoutParams statusParams = statusBarView.getLayoutParams();
            statusParams.height = StatusBarUtil.getStatusBarHeight(getContext());
            statusBarView.setLayoutParams(statusParams);
            ViewGroup.LayoutParams spaceParams = viewSpace.getLayoutParams();
            spaceParams.height = getHeadHeight();
            viewSpace.setLayoutParams(spaceParams);
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        // After a re-creation the child fragments are restored by the manager; reuse them.
        specialChoiceFragment = (SpecialChoiceFragment) fragmentManager.findFragmentByTag(TAG_SPECIAL_CHOICE);
        vipMovieFragment = (VipMovieFragment) fragmentManager.findFragmentByTag(TAG_VIP_MOVIE);
        if (specialChoiceFragment != null) {
            listenSpecialScroll();
        }
        currentTab = -1;
        showTab(TAB_SPECIAL_CHOICE);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitleBarColor(false);
        }
    }

    @OnClick({R.id.tv_special_choice, R.id.tv_vip_movie, R.id.iv_vip_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_special_choice:
                showTab(TAB_SPECIAL_CHOICE);
                break;
            case R.id.tv_vip_movie:
                showTab(TAB_VIP_MOVIE);
                break;
            case R.id.iv_vip_search:
                // Type 1 searches movies, with search history and hot searches.
                Intent intent = new Intent(getContext(), MovieSearchActivity.class);
                intent.putExtra("searchInType", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showTab(int tab) {
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (tab == TAB_SPECIAL_CHOICE) {
            if (specialChoiceFragment == null) {
                specialChoiceFragment = new SpecialChoiceFragment();
                listenSpecialScroll();
                transaction.add(R.id.fl_vip_content, specialChoiceFragment, TAG_SPECIAL_CHOICE);
            } else {
                transaction.show(specialChoiceFragment);
            }
            if (vipMovieFragment != null) {
                transaction.hide(vipMovieFragment);
            }
        } else {
            if (vipMovieFragment == null) {
                vipMovieFragment = new VipMovieFragment();
                transaction.add(R.id.fl_vip_content, vipMovieFragment, TAG_VIP_MOVIE);
            } else {
                transaction.show(vipMovieFragment);
            }
            if (specialChoiceFragment != null) {
                transaction.hide(specialChoiceFragment);
            }
        }
        transaction.commitAllowingStateLoss();
        refreshHead();
    }

    /**
     * SpecialChoiceFragment calls its scroll listener without a null check, so it is set before
     * the page is added.
     */
    private void listenSpecialScroll() {
        specialChoiceFragment.setOnScrollChangeListener(new SpecialChoiceFragment.OnScrollChangeListener() {
            @Override
            public void onScroll(int scrollY) {
                int headHeight = getHeadHeight();
                specialHeadAlpha = headHeight <= 0 ? 1f : Math.min(1f, Math.max(0f, scrollY / (float) headHeight));
                if (currentTab == TAB_SPECIAL_CHOICE && viewSpecial != null) {
                    viewSpecial.setAlpha(specialHeadAlpha);
                }
            }
        });
    }

    private void refreshHead() {
        boolean special = currentTab == TAB_SPECIAL_CHOICE;
        styleTab(tvSpecialChoice, special);
        styleTab(tvVipMovie, !special);
        viewSpecial.setAlpha(special ? specialHeadAlpha : 1f);
        viewSpace.setVisibility(special ? View.GONE : View.VISIBLE);
    }

    private void styleTab(TextView textView, boolean selected) {
        textView.setTextColor(selected ? Color.WHITE : Color.parseColor("#99FFFFFF"));
        textView.setTextSize(selected ? 18 : 15);
        textView.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Status bar plus tab row, in px.
     */
    private int getHeadHeight() {
        if (getContext() == null) {
            return 0;
        }
        return StatusBarUtil.getStatusBarHeight(getContext()) + UIUtils.dip2px(getContext(), HEAD_ROW_DP);
    }
}
