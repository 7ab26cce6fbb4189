/*
 * Shows the recommended-video tab of the home screen: a paged vertical movie list whose header
 * holds a horizontal classification row, a horizontal hot list and, once banners arrive, a banner
 * carousel. initView builds the adapters and presenters, which report back through the
 * HomeMovieView and BannerView callbacks implemented here; initData then requests the first page,
 * the banners and the classifications. movieBeans mirrors the list shown by the adapter, and
 * recommendCurrentPage with totalPage drive refresh and load-more. Opening a video passes free,
 * login and VIP checks, possibly a server permission check, then getOnlineVideo's saved-flag check
 * before the detail screen opens.
 */
package com.ixnerel.videos.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.HomeFragmentBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.NavBean;
import com.ixnerel.videos.model.bean.bean.SecondClassifyBean;
import com.ixnerel.videos.presenter.BaseAdvertisementPresenter;
import com.ixnerel.videos.presenter.OtherPresenter;
import com.ixnerel.videos.presenter.RecommendVideoPresenter;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.BaseAdvertisementPresenterImpl;
import com.ixnerel.videos.presenter.impl.OtherPresenterImpl;
import com.ixnerel.videos.presenter.impl.RecommendVideoPresenterImpl;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieSearchActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.other_model.ImageViewActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.view.BannerView;
import com.ixnerel.videos.view.activity.view.HomeMovieView;
import com.ixnerel.videos.view.adapter.BaseAdapter;
import com.ixnerel.videos.view.adapter.BaseHolder;
import com.ixnerel.videos.view.adapter.HobbyAdapter;
import com.ixnerel.videos.view.adapter.HomeBannerAdapter;
import com.ixnerel.videos.view.adapter.HomeMovieAdapter;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.dialog.CollectionMovieDialog;
import com.ixnerel.videos.view.dialog.OpenVipDialog;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.ixnerel.videos.view.widget.MovieLinearLayoutManager;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives main-list row taps through onItemClick; child taps, header taps and banner taps use the
 * separate listeners set up in initView, getHeaderView and getBannerHeaderView.
 */
public class HomeRecommendFragment extends BaseFragment implements HomeMovieView,
        com.chad.library.adapter.base.listener.OnItemClickListener, BannerView {
    private ClassificationAdapter classificationAdapter;
    private HomeBannerAdapter homeBannerAdapter;
    private HobbyAdapter hobbyAdapter;
    private BaseAdvertisementPresenter baseAdvertisementPresenter;
    private OtherPresenter otherPresenter;
    private OpenVipDialog openVipDialog;
    private ActiveCalibrationDialog activeDialog;
    private View headerView;
    private RecommendVideoPresenter recommendVideoPresenter;
    private CollectionMovieDialog movieDialog;
    private BannerViewPager mBanner;
    private BetterRecyclerView rvHobby;
    private BetterRecyclerView rvClassification;
    TextView tvHot;
    private static final String CLASS_FICATION_BEAN = "class_fication_bean";
    private HomeMovieAdapter homeMovieAdapter;
    /**
     * Movie waiting on a server permission check; onRequestCheckSuc opens this one, so it must be
     * set before checkPlayVideoPermission is called.
     */
    private MovieBeanDTO checkBeanDTO;
    /**
     * Page count from the latest successful response; load-more stops once recommendCurrentPage
     * passes it.
     */
    private long totalPage;
    /**
     * Index into movieBeans of the last collect tap; the collect and uncollect callbacks update
     * the item at this index.
     */
    private int mClickPosition;
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<String> imageList = new ArrayList<>();
    private List<SecondClassifyBean> classifyChildBeanList = new ArrayList<>();
    /**
     * Kept alongside the adapter's data, cleared on refresh and filled page by page in
     * homeFragmentVideoSuccess; collect taps and their callbacks index into it.
     */
    private List<MovieBeanDTO> movieBeans = new ArrayList<>();
    private List<MovieBeanDTO> hobbyList = new ArrayList<>();
    /**
     * Main-list position opened last, or -1 when the last video came from the hot list or none was
     * opened; onResume refreshes that row.
     */
    private int playPosition = -1;
    /**
     * Where the last opened video came from: 1 for the main list, 0 for the hot list, -1 before
     * any open; onResume refreshes only when it is 1.
     */
    private int clickVideoType = -1;
    @BindView(R.id.rv_movie)
    BetterRecyclerView rvMovie;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based page of the main list that initFilms requests next; reset to 1 on refresh or when
     * the tab becomes visible.
     */
    private int recommendCurrentPage = 1;

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    /**
     * Starts three independent loads; it relies on the presenters created in initView, and
     * getBanner and getSecondClassify use them without a null check.
     */
    @Override
    protected void initData() {
        initFilms();
        getBanner();
        getSecondClassify();
    }

    private void getSecondClassify() {
        recommendVideoPresenter.getHomeRecommendSecondClassify();
    }

    private void getBanner() {
        // The loading dialog shown here is closed by getBannerSuccess or getBannerFail.
        showLoadDialog();
        otherPresenter.getHomeRecommendBanner();
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initView() {
        ServiceManager.initialize(getContext());
        // Helpers are created only when absent, so a rebuilt view reuses the same adapters and
        // presenters; both view presenters receive this fragment and answer through its callbacks.
        if (homeBannerAdapter == null) {
            homeBannerAdapter = new HomeBannerAdapter(getContext());
        }

        if (recommendVideoPresenter == null)
            recommendVideoPresenter = new RecommendVideoPresenterImpl<>(this);
        if (otherPresenter == null) {
            otherPresenter = new OtherPresenterImpl(this);
        }
        if (baseAdvertisementPresenter == null)
            baseAdvertisementPresenter = new BaseAdvertisementPresenterImpl();

        initDialog();

        // The adapter starts on the movieBeans list itself; homeFragmentVideoSuccess later hands
        // it new lists, after which movieBeans is maintained as a parallel copy.
        homeMovieAdapter = new HomeMovieAdapter(movieBeans, getContext());

        // The classification and hot-list header must exist before any response arrives, because
        // the success callbacks write into its adapters and views.
        homeMovieAdapter.addHeaderView(getHeaderView());
        rvMovie.setLayoutManager(new MovieLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvMovie.setAdapter(homeMovieAdapter);

        // The page is incremented before the check. With totalPage 3, a scroll past page 3 makes
        // the page 4, and because 3 >= 4 is false no request is sent and load-more ends.
        homeMovieAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                recommendCurrentPage++;
                if (totalPage >= recommendCurrentPage) {
                    initFilms();
                } else {
                    homeMovieAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        // Paging is handled by the adapter's load-more module, not the refresh layout; it fires on
        // its own near the end of the list, but not while the first page is too short to fill the
        // screen.
        smartRefreshLayout.setEnableLoadMore(false);
        homeMovieAdapter.getLoadMoreModule().setAutoLoadMore(true);
        homeMovieAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        homeMovieAdapter.setOnItemClickListener(this);
        // Only the collect button reacts; a tap that follows the previous one too quickly is
        // dropped with a toast, and guests are sent to the login screen.
        homeMovieAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_collect) {
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    mClickPosition = position;
                    if (PaperUtils.readUserData() == null) {
                        startActivity(VerifyCodeLoginActivity.class);
                    } else {
                        // The bounds check guards against a position beyond movieBeans; a null or
                        // empty collection value leaves the tap without effect.
                        String collection = mClickPosition < movieBeans.size() ? movieBeans.get(mClickPosition).getCollection() : null;
                        if (!TextUtils.isEmpty(collection)) {
                            // 2 marks a movie as not collected, matching what the callbacks write:
                            // collecting sets 1 and uncollecting sets 2.
                            if ("2".equals(collection)) {
                                collectMethod(mClickPosition);
                            } else {
                                deleteCollectMethod(mClickPosition);
                            }
                        }
                    }

                }
            }
        });
        rvMovie.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItemPosition = 0;
                    int lastVisibleItemPosition = 0;
                    RecyclerView.LayoutManager layoutManager = rvMovie.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                        firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                        lastVisibleItemPosition = manager.findLastVisibleItemPosition();
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        if (smartRefreshLayout != null) {
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Pull-to-refresh restarts from page 1; homeFragmentVideoSuccess replaces the
                    // whole list whenever the page is 1.
                    if (movieBeans != null)
                        movieBeans.clear();
                    recommendCurrentPage = 1;
                    initFilms();

                }
            });
        }
    }

    /**
     * Builds the banner header on demand and sets mBanner, which getBannerSuccess and
     * getBannerFail read afterwards.
     */
    private View getBannerHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_banner, null);
        mBanner = view.findViewById(R.id.banner_home);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        // Keeps a 2:1 shape: a 1080-pixel-wide screen gives a 540-pixel-tall banner, integer
        // division dropping any half pixel.
        layoutParams.height = DisplayUtils.getScreenWidth(getContext()) / 2;
        mBanner.setLayoutParams(layoutParams);
        // Auto-play is tied to the fragment lifecycle through setLifecycleRegistry and advances
        // every 4500 ms; the page click listener reads bannerList, so it must hold the same items
        // given to refreshData.
        mBanner.setAutoPlay(true)
                .setIndicatorStyle(0)
                .setIndicatorSliderRadius(DisplayUtils.dp2px(getContext(), 4))
                .setLifecycleRegistry(getLifecycle())
                .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                .setIndicatorGravity(4)
                .setIndicatorSliderColor(Color.parseColor("#4DFFFFFF"), Color.parseColor("#FFFFFF"))
                .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                .setInterval(4500)
                .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                    @Override
                    public void onPageClick(int position) {
                        if (bannerList != null && bannerList.size() > 0) {
                            String type = bannerList.get(position).getType();
                            // Type 0 shows the link as an image; types 1 and 2 both open it in
                            // H5ManagerActivity inside an H5Bean under the key url; any other type
                            // does nothing.
                            switch (type) {
                                case "0"://跳转图片
                                    Intent intent = new Intent(getContext(), ImageViewActivity.class);
                                    intent.putExtra("pic_url", bannerList.get(position).getUrllink());
                                    getContext().startActivity(intent);
                                    break;
                                case "1"://跳转h5
                                    H5Bean asd = new H5Bean();
                                    asd.setUrl(bannerList.get(position).getUrllink());
                                    Bundle bundleh5 = new Bundle();
                                    bundleh5.putSerializable("url", asd);
                                    startActivity(H5ManagerActivity.class, bundleh5);
                                    break;
                                case "2":

                                    Bundle bundle = new Bundle();
                                    H5Bean h5Bean = new H5Bean();
                                    h5Bean.setUrl(bannerList.get(position).getUrllink());
                                    bundle.putSerializable("url", h5Bean);
                                    startActivity(H5ManagerActivity.class, bundle);
                                    break;
                            }
                        }
                    }
                })
                .setAdapter(homeBannerAdapter)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .create();

        return view;
    }

    /**
     * Inflates the list header and wires its two horizontal lists; their adapters share
     * classifyChildBeanList and hobbyList with the callbacks that refill them.
     */
    private View getHeaderView() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_movie_header, null);
        tvHot = headerView.findViewById(R.id.tv_hot1);
        rvClassification = headerView.findViewById(R.id.rv_classification);
        classificationAdapter = new ClassificationAdapter(classifyChildBeanList);
        rvClassification.setLayoutManager(new MovieLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvClassification.setHasFixedSize(true);
        rvClassification.setAdapter(classificationAdapter);
        rvClassification.setNestedScrollingEnabled(false);

        rvClassification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Pull-to-refresh is switched off while the horizontal row is dragged or settling
                // and back on once it stops, so horizontal swipes cannot start a refresh.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    smartRefreshLayout.setEnabled(false);
                } else {
                    smartRefreshLayout.setEnabled(true);
                }

            }
        });

        classificationAdapter.setOnItemClickListener(new BaseHolder.OnItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {

                SecondClassifyBean classifyBeanDTO = classifyChildBeanList.get(position);

                // Type 1 opens the activity App.jumpActivity maps to skipContent, doing nothing
                // for an unmapped key; type 2 opens skipContent as a web page, first reporting an
                // ad view when isAdvertis is 1; type 3 searches by the item's name.
                switch (classifyBeanDTO.getType()) {
                    case 1://跳转页面
                        if (App.jumpActivity.containsKey(classifyBeanDTO.getSkipContent())) {
                            Intent intent = new Intent(getContext(), App.jumpActivity.get(classifyBeanDTO.getSkipContent()));
                            getContext().startActivity(intent);
                        }
                        break;
                    case 2://跳转h5
                        if (classifyBeanDTO.getIsAdvertis() == 1) {
                            baseAdvertisementPresenter.uploadAdvertisementCount(classifyBeanDTO.getId());
                        }
                        H5Bean h5Bean = new H5Bean();
                        h5Bean.setUrl(classifyBeanDTO.getSkipContent());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("url", h5Bean);
                        startActivity(H5ManagerActivity.class, bundle);
                        break;
                    case 3://搜索视频
                        Intent intent = new Intent(getContext(), MovieSearchActivity.class);
                        intent.putExtra("searchKey", classifyBeanDTO.getName());
                        intent.putExtra("searchInType", 1);
                        startActivity(intent);
                        break;
                }
            }
        });

        hobbyAdapter = new HobbyAdapter(hobbyList, getContext());
        rvHobby = headerView.findViewById(R.id.rv_hobby);
        rvHobby.setLayoutManager(new MovieLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvHobby.setHasFixedSize(true);
        rvHobby.setAdapter(hobbyAdapter);
        rvHobby.setNestedScrollingEnabled(false);

        hobbyAdapter.setOnItemClickListener((view1, position) -> {
            // Hot-list taps: ad entries go straight to their link; other entries clear
            // playPosition and set clickVideoType to 0, so onResume will not refresh a main-list
            // row.
            if (hobbyList != null && hobbyList.size() > 0) {
                MovieBeanDTO movieBeanDTO = hobbyList.get(position);
                if (1 == movieBeanDTO.getIsAdvertisement()) {
                    goToAdvertisement(movieBeanDTO);
                    return;
                }
                clickVideoType = 0;
                playPosition = -1;
                // A null or FREE report plays at once. Other reports that are not part of the text
                // FREE need a login: guests are sent to the login screen, a logged-in user with a
                // stored eyevip value goes through checkIntoVideoDetail, and one without it gets
                // no response.
                if (movieBeanDTO.getReport() == null || movieBeanDTO.getReport().equals("FREE")) {
                    getOnlineVideo(movieBeanDTO);
                } else {
                    if (App.isLogin) {
                        if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                            getOnlineVideo(movieBeanDTO);
                        } else {
                            if (PaperUtils.readUserData() != null && !TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                                checkBeanDTO = movieBeanDTO;
                                checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), checkBeanDTO);
                            }
                        }
                    } else {//未登入
                        if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                            getOnlineVideo(movieBeanDTO);
                        } else {
                            if (!App.isLogin) {
                                startActivity(VerifyCodeLoginActivity.class);
                            } else {
                                if (PaperUtils.readUserData() != null) {
                                    if (TextUtils.isEmpty(PaperUtils.readUserData().getEyevip()))
                                        return;

                                    checkBeanDTO = movieBeanDTO;
                                    checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), checkBeanDTO);
                                }
                            }
                        }
                    }
                }
            }
        });
        return headerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the tab after opening a main-list video re-requests that movie's details;
        // onVideoDetailSuccess then swaps the fresh bean into the same row.
        List<MovieBeanDTO> data = homeMovieAdapter.getData();
        // The size check covers a list that shrank since the video was opened, for example after a
        // refresh returned fewer rows.
        if (playPosition != -1 && data.size() > playPosition && isVisible()) {
            if (recommendVideoPresenter != null && homeMovieAdapter != null && data.get(playPosition) != null && clickVideoType == 1) {
                recommendVideoPresenter.requestPlayVideoDetail(homeMovieAdapter.getData().get(playPosition).getId());
            }
        }
    }

    /**
     * Main-list open: ad rows go to their link; any other row is remembered in playPosition for
     * onResume and then checked for free, login and VIP state.
     */
    private void jumpToDetail(int position) {
        if (homeMovieAdapter != null) {
            MovieBeanDTO movieBeanDTO = homeMovieAdapter.getData().get(position);
            if (movieBeanDTO != null) {//跳转到详情
                if (1 == movieBeanDTO.getIsAdvertisement()) {
                    goToAdvertisement(movieBeanDTO);
                    return;
                }
                clickVideoType = 1;
                playPosition = position;
                // For a logged-in user a non-free video goes through checkIntoVideoDetail when
                // eyevip is stored, or straight to the server permission check when it is not;
                // guests must log in first unless the video is free.
                if (App.isLogin) {
                    if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                        getOnlineVideo(movieBeanDTO);
                    } else {
                        if (PaperUtils.readUserData() != null && !TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                            checkBeanDTO = movieBeanDTO;
                            checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), checkBeanDTO);
                        } else if (recommendVideoPresenter != null) {
                            checkBeanDTO = movieBeanDTO;
                            recommendVideoPresenter.checkPlayVideoPermission(movieBeanDTO.getId());
                        }
                    }
                } else {//未登入

                    if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                        getOnlineVideo(movieBeanDTO);
                    } else {
                        if (!App.isLogin) {
                            startActivity(VerifyCodeLoginActivity.class);
                        } else {
                            if (PaperUtils.readUserData() != null) {
                                if (!TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                                    checkBeanDTO = movieBeanDTO;
                                    checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), checkBeanDTO);
                                } else if (recommendVideoPresenter != null) {
                                    checkBeanDTO = movieBeanDTO;
                                    recommendVideoPresenter.checkPlayVideoPermission(movieBeanDTO.getId());
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private void checkIntoVideoDetail(final String isEyeVip, MovieBeanDTO bean) {
        if (bean == null)
            return;
        // Value 1 plays without asking the server; any other value calls checkPlayVideoPermission,
        // whose answer arrives in onRequestCheckSuc or onRequestCheckFail and uses checkBeanDTO,
        // which callers set beforehand.
        if (("1").equals(isEyeVip)) {
            getOnlineVideo(bean);
        } else {
            if (recommendVideoPresenter != null) {
                recommendVideoPresenter.checkPlayVideoPermission(bean.getId());
            }
        }
    }

    /**
     * Reuses one dialog instance and re-sets its listener each time: the positive choice opens
     * VipActivity, the other just closes the dialog.
     */
    private void showOpenVipDia() {
        if (openVipDialog == null)
            openVipDialog = new OpenVipDialog(getContext());
        openVipDialog.setPositiveClickListener(new OpenVipDialog.OnClickListener() {
            @Override
            public void onClick() {
                startActivity(VipActivity.class);
            }

            @Override
            public void onClickThink() {
                if (openVipDialog != null)
                    openVipDialog.dismiss();
            }
        });
        openVipDialog.show();
    }

    private void goToAdvertisement(MovieBeanDTO item) {
        H5Bean h5Bean = new H5Bean();
        // An ad without advertisement details still opens the web screen, with an empty URL.
        h5Bean.setUrl(item.getAdvertisement() == null ? "" : item.getAdvertisement().getLinkContent());
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", h5Bean);
        startActivity(H5ManagerActivity.class, bundle);
    }

    @Override
    public void getCollectDataSuccess(List<MovieBeanDTO> resp) {
        dismissLoadDialog();
        // Replaces the list with the received movies; a null list is ignored, and an empty one
        // shows the empty-collection dialog before the redraw.
        if (movieBeans == null || resp == null) return;
        movieBeans.clear();
        movieBeans.addAll(resp);
        if (movieBeans.isEmpty()) {
            movieDialog.show();
        }
        homeMovieAdapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible the main list reloads from page 1, and a HomeFragment
        // parent is set to search type 3 and given showOrHideUpLoad(false).
        if (isVisibleToUser) {
            if (movieBeans != null) {
                movieBeans.clear();
            }
            recommendCurrentPage = 1;
            initFilms();
            Fragment fragment = getParentFragment();
            if (fragment instanceof HomeFragment) {
                HomeFragment homeFragment = (HomeFragment) fragment;
                homeFragment.setSearchType(3);
                homeFragment.showOrHideUpLoad(false);
            }
        }
    }

    private void initDialog() {
        // Built again on every initView; shown when a collection list comes back empty or its last
        // item is removed, and its button only closes it.
        movieDialog = new CollectionMovieDialog.Builder(getContext()).create();
        movieDialog.setParams(280, 145);
        movieDialog.setOnSureClickListener(() -> {
            movieDialog.dismiss();
        });
    }

    @Override
    public void getCollectDataFail() {
        dismissLoadDialog();

    }

    /**
     * 收藏
     */
    @Override
    public void onCollectSuccess(String id) {
        // Marks the tapped movie as collected and keeps the returned id, which deleteCollectMethod
        // later sends to remove it.
        dismissLoadDialog();
        movieBeans.get(mClickPosition).setCollection("1");
        movieBeans.get(mClickPosition).setCollectorId(id);
        homeMovieAdapter.notifyDataSetChanged();
        com.ixnerel.angle.ToastUtil.showToast(getContext(), R.string.Word_collectsuccess, 111111);
    }

    /**
     * 收藏
     */
    @Override
    public void onCollectFail() {
        com.ixnerel.angle.ToastUtil.showToast(getContext(), R.string.Word_collecterror, 111111);
    }

    /**
     * 取消收藏
     */
    @Override
    public void cancelCollectionSuccess(String id) {
        // With NavBean.TYPE_CURRENT equal to 4 the movie leaves the list, showing the empty dialog
        // when none remain; otherwise it stays in place, marked 2 so the next tap collects it
        // again.
        if (NavBean.TYPE_CURRENT == 4) {
            movieBeans.remove(mClickPosition);
            if (movieBeans.isEmpty()) {
                movieDialog.show();
            }
        } else {
            MovieBeanDTO movieBean = movieBeans.get(mClickPosition);
            movieBean.setCollection("2");
            movieBeans.remove(mClickPosition);
            movieBeans.add(mClickPosition, movieBean);
        }
        com.ixnerel.angle.ToastUtil.showToast(getContext(), R.string.Word_deletecollectsuccess, 111111);
        homeMovieAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelCollectionFail() {
        com.ixnerel.angle.ToastUtil.showToast(getContext(), R.string.Word_workerror, 111111);
    }

    @Override
    public void onRequestCheckSuc(Boolean bean) {
        // The server allowed playback, so the movie saved in checkBeanDTO before the check is
        // opened.
        getOnlineVideo(checkBeanDTO);
    }

    @Override
    public void onRequestCheckFail(String msg) {
        // Any refusal offers the VIP dialog; the message itself is not shown.
        showOpenVipDia();
    }

    /**
     * 收藏
     */
    private void collectMethod(int position) {
        // Collecting sends the movie id, while deleteCollectMethod sends the collector id stored
        // by onCollectSuccess.
        recommendVideoPresenter.collectMethod(movieBeans.get(position).getId());
    }

    private void deleteCollectMethod(int position) {
        recommendVideoPresenter.deleteCollectMethod(movieBeans.get(position).getCollectorId());
    }

    @Override
    public void homeFragmentVideoSuccess(HomeFragmentBean homeFragmentBean) {
        // Ends the refresh spinner and re-enables load-more, then stores totalPage before the list
        // update so the next onLoadMore compares against it.
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh(true);
        homeMovieAdapter.getLoadMoreModule().setEnableLoadMore(true);
        totalPage = homeFragmentBean.getTotalPage();
        List<MovieBeanDTO> records = homeFragmentBean.getList();
        if (records != null && homeMovieAdapter != null) {
            // Page 1 replaces both movieBeans and the adapter data; later pages append to both,
            // keeping positions aligned.
            if (recommendCurrentPage == 1) {
                if (movieBeans != null) {
                    movieBeans.clear();
                    movieBeans.addAll(records);
                    homeMovieAdapter.setNewInstance(records);
                }
            } else {
                movieBeans.addAll(records);
                homeMovieAdapter.addData(records);
            }

            // Pages are requested ten at a time, so a shorter page is taken as the last: 7 rows
            // ends load-more, 10 rows allows another request.
            if (records.size() < 10) {
                homeMovieAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                homeMovieAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        // The hot list is replaced on every page response, not only page 1, and its title and row
        // are hidden while it is empty.
        if (homeFragmentBean.getHotList().isEmpty()) {
            tvHot.setVisibility(View.GONE);
            rvHobby.setVisibility(View.GONE);
        } else {
            tvHot.setVisibility(View.VISIBLE);
            rvHobby.setVisibility(View.VISIBLE);
        }
        hobbyList.clear();
        hobbyList.addAll(homeFragmentBean.getHotList());
        hobbyAdapter.notifyDataSetChanged();

    }

    @Override
    public void homeFragmentVideoFail() {
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh(false);
        // Undoes the increment from onLoadMore so a retry asks for the same page: a failed page 3
        // sets the page back to 2, and the next load-more asks for 3 again.
        if (recommendCurrentPage > 1) {
            recommendCurrentPage--;
        }
        homeMovieAdapter.getLoadMoreModule().setEnableLoadMore(true);
        homeMovieAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void secondClassifySuccess(List<SecondClassifyBean> secondClassifyBeans) {
        dismissLoadDialog();
        classifyChildBeanList.clear();
        classifyChildBeanList.addAll(secondClassifyBeans);
        // An empty result hides the classification row and returns before the redraw.
        if (classifyChildBeanList.isEmpty()) {
            rvClassification.setVisibility(View.GONE);
            return;
        }
        classificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void secondClassifyFail() {
        dismissLoadDialog();
    }

    @Override
    public void onVideoDetailSuccess(MovieBeanDTO checkBeanDTO) {
        // Writes the refreshed bean into the row opened last, in the adapter and in movieBeans;
        // the bounds check keeps a stale position from touching movieBeans.
        if (homeMovieAdapter != null) {
            homeMovieAdapter.setData(playPosition, checkBeanDTO);
        }
        if (playPosition >= 0 && playPosition < movieBeans.size()) {
            movieBeans.set(playPosition, checkBeanDTO);
        }
    }

    @Override
    public void onVideoDetailFail(String msg) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        jumpToDetail(position);
    }

    @Override
    public void getBannerSuccess(List<BannerBean> bannerBeans) {
        dismissLoadDialog();
        if (bannerBeans.isEmpty()) {
            // the banner header is only inflated once banners exist
            if (mBanner != null) {
                mBanner.setVisibility(View.GONE);
            }
            return;
        }
        // Each successful non-empty load adds the header built by getBannerHeaderView to the movie
        // list, then fills bannerList, which the page click listener reads.
        homeMovieAdapter.addHeaderView(getBannerHeaderView());
        if (bannerBeans != null && bannerBeans.size() > 0) {
            bannerList.clear();
            bannerList.addAll(bannerBeans);
        }
        if (homeBannerAdapter != null) {
            homeBannerAdapter.notifyDataSetChanged();
            // refreshData gives the carousel the same items bannerList now holds, so click
            // positions match the pages shown.
            mBanner.refreshData(bannerBeans);
        }


    }

    @Override
    public void getBannerFail() {
        // Hides the carousel only if a banner header was built earlier; without one nothing is on
        // screen to hide.
        dismissLoadDialog();
        if (mBanner != null) {
            mBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Row view for one classification entry; its fields are filled by
     * HomeRecommendFragment$ClassificationHolder_ViewBinding.
     */
    protected class ClassificationHolder extends BaseHolder<SecondClassifyBean> {

        @BindView(R.id.iv_classification)
        ImageView ivClassification;
        @BindView(R.id.tv_classification)
        TextView tvClassification;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.ll_with_photo)
        LinearLayout llWithPhoto;

        public ClassificationHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void refresh() {
            // An isIcon of 1 shows the image with its caption, anything else the plain name; both
            // branches set both visibilities because recycled holders keep the previous row's
            // state.
            if (mData.getIsIcon() == 1) {
                tvName.setVisibility(View.GONE);
                llWithPhoto.setVisibility(View.VISIBLE);
                Glide.with(HomeRecommendFragment.this.getContext()).load(mData.getClassifyImg()).into(ivClassification);
                tvClassification.setText(mData.getName());
            } else {
                llWithPhoto.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(mData.getName());
            }
        }
    }

    /**
     * Holds the same list object as classifyChildBeanList, so secondClassifySuccess only has to
     * refill that list and notify.
     */
    protected class ClassificationAdapter extends BaseAdapter<SecondClassifyBean> {

        private List<SecondClassifyBean> classifyBeans;

        public ClassificationAdapter(List<SecondClassifyBean> datas) {
            super(datas);
            this.classifyBeans = datas;
        }

        @Override
        protected BaseHolder<SecondClassifyBean> newHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent without attaching, leaving the RecyclerView to add the
            // row.
            View view = LayoutInflater.from(HomeRecommendFragment.this.getContext()).inflate(R.layout.item_classification_photo, parent, false);
            return new ClassificationHolder(view);
        }
    }

    /**
     * Shown when the saved flag in getOnlineVideo is false; one dialog is reused and its listener
     * re-set per call. Cancel opens MirrorCalibrationActivity, yes opens the detail screen with
     * the same extras getOnlineVideo passes.
     */
    private void activeDia(final MovieBeanDTO movieBean) {
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(getContext());
        }

        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                activeDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(getHostContext(), MirrorCalibrationActivity.class);
                startActivity(intent);


            }

            @Override
            public void onClickYesBtn() {
                activeDialog.dismiss();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getContext(), MovieDetailActivity.class);
                bundle.putInt("enterDetailType", 0);
                bundle.putSerializable("moviePlayerBean", movieBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        activeDialog.show();
    }

    public void initFilms() {
        // Requests recommendCurrentPage with a page size of 10, the same figure
        // homeFragmentVideoSuccess uses to spot the last page; the loading dialog is closed by the
        // success or fail callback.
        showLoadDialog();
        if (recommendVideoPresenter != null)
            recommendVideoPresenter.getHomeRecommendData(recommendCurrentPage, 10);
    }

    private void getOnlineVideo(MovieBeanDTO movieBean) {
        //获取校准状态
        boolean isCheck = SharedPrefsUtil.getValue(getHostContext(), "jiaozhun", false);
        // The flag defaults to false, so until it is saved as true every open goes through
        // activeDia; with it set the detail screen opens with enterDetailType 0 and the movie as
        // moviePlayerBean.
        if (isCheck) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getContext(), MovieDetailActivity.class);
            bundle.putInt("enterDetailType", 0);
            bundle.putSerializable("moviePlayerBean", movieBean);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            activeDia(movieBean);
        }
    }

}
