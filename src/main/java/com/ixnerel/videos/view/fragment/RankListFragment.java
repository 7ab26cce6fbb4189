/*
 * Shows a paged hot-ranking list of videos under a rotating banner, and routes a tapped item to
 * the video detail screen after login, free-status, VIP and calibration checks. initView builds
 * the adapters and listeners, then selects the index tab, which sends the first list and banner
 * requests through the presenter. The presenter answers through the RankListView callbacks. List
 * results move pageInfoBean forward and fill or append the adapter, and permission results open
 * the detail or a VIP prompt. checkBeanDTO and showFireDialog are set on each tap and read later
 * by those callbacks and dialogs, so a tap must come before them.
 */
package com.ixnerel.videos.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.bean.RankListBean;
import com.ixnerel.videos.model.bean.resp.RankListBeanResp;
import com.ixnerel.videos.presenter.RankListPresenter;
import com.ixnerel.videos.presenter.impl.RankListPresenterImpl;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieSearchActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.personal_model.VipOverbalanceWelfareActivity;
import com.ixnerel.videos.view.activity.personal_model.WelfareCenterActivity;
import com.ixnerel.videos.view.activity.view.RankListView;
import com.ixnerel.videos.view.adapter.HomeBannerAdapter;
import com.ixnerel.videos.view.adapter.RankListAdapter;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.dialog.OpenVipDialog;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BaseFragment implements RankListView {

    @BindView(R.id.rv_rank_list)
    RecyclerView rvRankList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_rank_vip)
    ImageView ivRankVip;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_hot_index)
    TextView tvHotIndex;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.tv_hot_rank)
    TextView tvHotRank;
    @BindView(R.id.scrollerLayout)
    ConsecutiveScrollerLayout scrollerLayout;
    @BindView(R.id.banner_rank)
    BannerViewPager bannerRank;
    @BindView(R.id.iv_empty_hot_rank)
    ImageView ivEmptyHotRank;

    /**
     * Backing list handed to the adapter in initView; later updates go through the adapter's
     * setList and addData, not this field directly.
     */
    private List<RankListBean> rankListBeanList;
    private RankListPresenter rankListPresenter;
    private RankListAdapter rankListAdapter;
    /**
     * Paging cursor: reset on pull-to-refresh or index-tab selection, and moved forward only after
     * a successful page that is not the last one.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    /**
     * True for pull-to-refresh and false for load-more; the list callbacks use it to pick which
     * gesture to finish.
     */
    private boolean isRefresh = false;
    private List<BannerBean> bannerList = new ArrayList<>();
    private HomeBannerAdapter rankBannerAdapter;
    /**
     * Item from the latest tap. The permission callbacks and the detail extras read it, so it must
     * be set before they run.
     */
    private RankListBean checkBeanDTO;
    /**
     * True when the tap hit a child view inside the row and false for a whole-row tap; passed on
     * as the show_fire_index_dialog extra.
     */
    private boolean showFireDialog = false;
    /**
     * Both dialogs are created on first use and then reused; their listeners are attached again on
     * each show.
     */
    private OpenVipDialog openVipDialog;
    private ActiveCalibrationDialog activeDialog;

    public static RankListFragment newInstance() {
        return new RankListFragment();
    }

    @Override protected int attachLayout() {
        return R.layout.fragment_rank_list;
    }

    @Override protected void initData() {
        // initView's showIndexOrRank(1) asks for the first page.
    }

    /**
     * Requests the current page with a fixed page size of 10 and reloads the banner on every call,
     * so load-more also refetches the banner. Does nothing until initView has created the
     * presenter.
     */
    private void getData() {
        if (rankListPresenter!=null){
            pageInfoBean.setPageSize(10);
            rankListPresenter.getRankListData(pageInfoBean.getPage(), pageInfoBean.getPageSize());
            rankListPresenter.getRankBanner();
        }

    }

    @Override protected void initView() {
        // The presenter is only created the first time, so a rebuilt view keeps the same
        // presenter.
        if (rankListPresenter==null){
            rankListPresenter = new RankListPresenterImpl(this);
        }
        rankBannerAdapter = new HomeBannerAdapter(getContext());
        Glide.with(this).asGif().load(R.drawable.icon_rank_vip).into(ivRankVip);
        rankListBeanList = new ArrayList<>();
        rankListAdapter = new RankListAdapter(rankListBeanList);
        rvRankList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRankList.setAdapter(rankListAdapter);
        // The list scrolls as part of the surrounding consecutive scroller layout rather than on
        // its own.
        rvRankList.setNestedScrollingEnabled(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getData();
            }

            @Override public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts paging so the response replaces the list instead of
                // appending to it.
                pageInfoBean.reset();
                isRefresh = true;
                getData();
            }
        });

        rankListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A whole-row tap opens the detail without the fire-index dialog; a tap on a child
                // view inside the row sets it.
                showFireDialog = false;
                jumpToDetail(position);
            }
        });
        rankListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                showFireDialog = true;
                jumpToDetail(position);
            }
        });

        // Selecting the index tab calls getData, so the first list request happens here.
        showIndexOrRank(1);
        setupViewPager();
    }

    /**
     * Runs on every visibility change, whether visible or not. It sets the parent HomeFragment's
     * search type to 3 and hides its upload control.
     */
    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HomeFragment){
            HomeFragment homeFragment = (HomeFragment) parentFragment;
            homeFragment.setSearchType(3);
            homeFragment.showOrHideUpLoad(false);
        }
    }

    private void setupViewPager() {
        // Auto-plays every 4500 ms and is bound to this fragment's lifecycle. Pages come from
        // rankBannerAdapter, whose data is pushed in onRequestBannerSuc.
        bannerRank.setAutoPlay(true).setIndicatorStyle(0)
                .setIndicatorSliderRadius(DisplayUtils.dp2px(getContext(), 4))
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorGravity(4)
                .setIndicatorSliderColor(Color.parseColor("#4DFFFFFF"), Color.parseColor("#FFFFFF"))
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(4500).setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
            @Override public void onPageClick(int position) {

            }
        }).setAdapter(rankBannerAdapter).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        }).create();
    }


    /**
     * The VIP and task buttons first send logged-out users to login, then drop rapid repeated taps
     * with a toast.
     */
    @OnClick({R.id.layout_index,R.id.layout_rank,R.id.tv_interest_diamonds,R.id.layout_vip,R.id.tv_task})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_index:
                showIndexOrRank(1);
                break;
            case R.id.layout_rank:
                showIndexOrRank(2);
                break;
            case R.id.layout_vip:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                startActivity(VipOverbalanceWelfareActivity.class);
                break;
            case R.id.tv_interest_diamonds:
                ToastUtil.showShortTimeMsg(getString(R.string.coming_soon));
                break;
            case R.id.tv_task:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("welfareCenter", false);
                startActivity(WelfareCenterActivity.class, bundle);
                break;
        }
    }


    /**
     * Type 1 shows the hot index list, enables pull-to-refresh and load-more, and refetches from the
     * first page. Any other value styles the rank tab, shows the empty image, hides the list and
     * disables both gestures.
     */
    private void showIndexOrRank(int type) {
        if (type == 1) {
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadMore(true);
            tvIndex.setTextColor(getContext().getResources().getColor(R.color.orange_ff5500));
            tvHotIndex.setBackgroundResource(R.drawable.bg_red_full_10dip);
            tvHotIndex.setTextColor(getContext().getResources().getColor(R.color.white));
            tvRank.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            tvHotRank.setTextColor(getContext().getResources().getColor(R.color.gray_666));
            tvHotRank.setBackgroundResource(R.drawable.bg_white_5dip);
            // Resetting paging and the no-more-data flag lets a return to this tab reload from the
            // start, even after the end was reached.
            pageInfoBean.reset();
            smartRefreshLayout.setNoMoreData(false);
            getData();
        } else {
            tvIndex.setTextColor(getContext().getResources().getColor(R.color.text_333333));
            tvHotIndex.setBackgroundResource(R.drawable.bg_white_5dip);
            tvHotIndex.setTextColor(getContext().getResources().getColor(R.color.gray_666));
            tvRank.setTextColor(getContext().getResources().getColor(R.color.money_type_color));
            tvHotRank.setTextColor(getContext().getResources().getColor(R.color.white));
            tvHotRank.setBackgroundResource(R.drawable.bg_red_full_10dip);
            // The rank tab has no list of its own here; it only shows the empty image.
            ivEmptyHotRank.setVisibility(View.VISIBLE);
            rvRankList.setVisibility(View.GONE);
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Decides how a tapped row reaches playback. When logged in, free items (isFree "FREE" or "0")
     * open directly. Paid or unmarked items open through checkIntoVideoDetail when an eyevip value
     * is stored; otherwise they go to a server permission check. When logged out, unmarked items
     * go through checkIntoVideoDetail, free items open directly, and paid items lead to login.
     */
    private void jumpToDetail(int position) {
        if (rankListAdapter != null) {
            // Position indexes the adapter's current data. The item is kept in checkBeanDTO for
            // the permission callbacks that answer later.
            RankListBean rankListBean = rankListAdapter.getData().get(position);
            checkBeanDTO = rankListBean;
            if (rankListBean != null) {
                if (App.isLogin) {
                    if (!TextUtils.isEmpty(rankListBean.getIsFree())) {
                        if (TextUtils.equals(rankListBean.getIsFree(), "FREE") || TextUtils.equals(
                                rankListBean.getIsFree(),
                                "0")) {
                            getOnlineVideo(MovieSearchActivity.generateMovieBean(rankListBean));
                        } else {
                            // With no eyevip value stored, the server decides via
                            // checkPlayVideoPermission and answers in onRequestCheckSuc or
                            // onRequestCheckFail.
                            if (PaperUtils.readUserData() != null && !TextUtils.isEmpty(
                                    PaperUtils.readUserData().getEyevip())) {
                                checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(),
                                        MovieSearchActivity.generateMovieBean(checkBeanDTO));
                            } else {
                                if (rankListPresenter != null) {
                                    rankListPresenter.checkPlayVideoPermission(rankListBean.getVideoId());
                                }
                            }
                        }
                    } else {
                        if (PaperUtils.readUserData() != null && !TextUtils.isEmpty(
                                PaperUtils.readUserData().getEyevip())) {
                            checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(),
                                    MovieSearchActivity.generateMovieBean(checkBeanDTO));
                        } else {
                            if (rankListPresenter != null) {
                                rankListPresenter.checkPlayVideoPermission(rankListBean.getVideoId());
                            }
                        }
                    }

                } else {

                    if (TextUtils.isEmpty(rankListBean.getIsFree())) {
                        // Without login the stored user data may be absent, so a null eyevip is
                        // passed and checkIntoVideoDetail falls through to the permission check.
                        checkIntoVideoDetail(PaperUtils.readUserData() != null
                                        ? PaperUtils.readUserData().getEyevip() : null,
                                MovieSearchActivity.generateMovieBean(checkBeanDTO));
                    } else if (TextUtils.equals(rankListBean.getIsFree(), "FREE") || TextUtils.equals(
                            rankListBean.getIsFree(),
                            "0")) {
                        getOnlineVideo(MovieSearchActivity.generateMovieBean(rankListBean));
                    } else {
                        // This branch is only reached when not logged in, so paid items open the
                        // login screen.
                        if (!App.isLogin) {
                            startActivity(VerifyCodeLoginActivity.class);
                            return;
                        }
                        if (PaperUtils.readUserData() == null) {
                            return;
                        }
                        if (!TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                            checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(),
                                    MovieSearchActivity.generateMovieBean(checkBeanDTO));
                        } else {
                            if (rankListPresenter != null) {
                                rankListPresenter.checkPlayVideoPermission(rankListBean.getVideoId());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens MovieDetailActivity directly when the jiaozhun preference is true (default false);
     * otherwise the calibration dialog comes first. The entry type comes from checkBeanDTO, so a
     * tap must have set it.
     */
    private void getOnlineVideo(MovieBeanDTO movieBeanDTO) {
        if (SharedPrefsUtil.getValue(getContext(), "jiaozhun", false)) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getContext(), MovieDetailActivity.class);
            bundle.putInt("enterDetailType",
                    checkBeanDTO.getSquareType());
            bundle.putSerializable("moviePlayerBean", movieBeanDTO);
            bundle.putBoolean("show_fire_index_dialog",
                    showFireDialog);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            activeDia(movieBeanDTO,showFireDialog);
        }
    }

    /**
     * Only an eyevip value of exactly "1" skips the server check; any other value, null included,
     * asks the presenter. Example: "0" leads to checkPlayVideoPermission with the movie's id.
     */
    private void checkIntoVideoDetail(String isEyevip, MovieBeanDTO movieBeanDTO) {
        if (movieBeanDTO == null) return;
        if ("1".equals(isEyevip)) {
            getOnlineVideo(movieBeanDTO);
        } else {
            if (rankListPresenter != null) {
                rankListPresenter.checkPlayVideoPermission(movieBeanDTO.getId());
            }
        }
    }
    
    /**
     * isRefresh picks which gesture to finish. The first page replaces the adapter data and later
     * pages are appended. When the current page equals totalPage, load-more is closed; otherwise
     * the cursor moves on. Example: with totalPage 3, page 1 moves to 2 for the next load-more,
     * and at page 3 no more data is shown. A null list shows the empty image without touching
     * paging.
     */
    @Override public void onRequestRankListDataSuc(RankListBeanResp rankListBeanResp) {
        if (isRefresh){
            smartRefreshLayout.finishRefresh(true);
        } else {
            smartRefreshLayout.finishLoadMore(true);
        }
        int totalPage = rankListBeanResp.getTotalPage();
        List<RankListBean> hotList = rankListBeanResp.getVideosRank();
        if (hotList!=null){
            if (pageInfoBean.isFirstPage()){
                rankListAdapter.setList(hotList);
            } else {
                rankListAdapter.addData(hotList);
            }
            if (pageInfoBean.getPage() == totalPage){
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                pageInfoBean.nextPage();
            }
            if (rankListAdapter.getData().size()==0){
                ivEmptyHotRank.setVisibility(View.VISIBLE);
                rvRankList.setVisibility(View.GONE);
            } else {
                ivEmptyHotRank.setVisibility(View.GONE);
                rvRankList.setVisibility(View.VISIBLE);
            }
        } else {
            ivEmptyHotRank.setVisibility(View.VISIBLE);
            rvRankList.setVisibility(View.GONE);
        }
    }

    /**
     * The page cursor is not moved on failure, so the next load-more asks for the same page again.
     * Rows already shown stay visible; the empty image appears only when nothing was loaded.
     */
    @Override public void onRequestRankListDataFail(String message) {
        ToastUtil.showShortTimeMsg(message);
        if (isRefresh){
            smartRefreshLayout.finishRefresh(false);
        } else {
            smartRefreshLayout.finishLoadMore(false);
        }
        if (rankListAdapter.getData().size()==0){
            ivEmptyHotRank.setVisibility(View.VISIBLE);
            rvRankList.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is replaced on every call so the buttons use this call's movie and flag. Cancel
     * dismisses and opens MirrorCalibrationActivity. Yes dismisses and opens the detail with the
     * same extras as getOnlineVideo.
     */
    private void activeDia(MovieBeanDTO movieBeanDTO, boolean showFireDialog) {
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(getContext());
        }
        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override public void onClickCancelBtn() {
                activeDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(getActivity(), MirrorCalibrationActivity.class);
                startActivity(intent);
            }

            @Override public void onClickYesBtn() {
                activeDialog.dismiss();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getContext(), MovieDetailActivity.class);
                bundle.putBoolean("show_fire_index_dialog",
                        showFireDialog);
                bundle.putInt("enterDetailType",
                        checkBeanDTO.getSquareType());
                bundle.putSerializable("moviePlayerBean",
                        movieBeanDTO);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        activeDialog.show();
    }
    
    /**
     * Permission granted: rebuilds the movie from the last tapped item and continues through the
     * calibration check.
     */
    @Override public void onRequestCheckSuc(Boolean aBoolean) {
        getOnlineVideo(MovieSearchActivity.generateMovieBean(checkBeanDTO));
    }

    /**
     * Any failure, a denied permission included, offers the VIP dialog; the message itself is not
     * shown.
     */
    @Override public void onRequestCheckFail(String message) {
        showOpenVipDia();
    }

    /**
     * An empty list hides the banner. Otherwise bannerList is replaced, the banner is refreshed
     * with the new items, and then it is shown.
     */
    @Override public void onRequestBannerSuc(List<BannerBean> bannerBeans) {
        if (bannerBeans.isEmpty()) {
            bannerRank.setVisibility(View.GONE);
        } else {
            if (bannerBeans != null && bannerBeans.size() > 0) {
                bannerList.clear();
                bannerList.addAll(bannerBeans);
            }
            if (rankBannerAdapter != null) {
                rankBannerAdapter.notifyDataSetChanged();
                bannerRank.refreshData(bannerBeans);
            }
            bannerRank.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed banner request hides only the banner and leaves the list as it is.
     */
    @Override public void onRequestBannerFail(String message) {
        bannerRank.setVisibility(View.GONE);
    }

    /**
     * The positive button opens VipActivity without dismissing the dialog; the other button only
     * dismisses it.
     */
    private void showOpenVipDia() {
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(getContext());
        }
        openVipDialog.setPositiveClickListener(new OpenVipDialog.OnClickListener() {
            @Override public void onClick() {
                startActivity(VipActivity.class);
            }

            @Override public void onClickThink() {
                if (openVipDialog != null) {
                    openVipDialog.dismiss();
                }
            }
        });
        openVipDialog.show();
    }


}
