/*
 * Shows one home category as a paged movie list whose header holds a banner, a horizontal strip of
 * second-level classifications and a horizontal hot list, all filled from presenter callbacks.
 * initData reads the category from the arguments and requests the first page, the banners and the
 * classifications. The presenters answer through the HomeMovieView and BannerView methods, which
 * copy the results into the lists the adapters show. Paging compares recommendCurrentPage with
 * totalPage, and refresh, becoming visible and load-more all go through initFilms. Item clicks
 * pass a free, VIP and login check that ends in the detail screen, the calibration dialog, the
 * login screen or the VIP dialog, with playPosition, clickVideoType, mClickPosition and
 * checkBeanDTO carrying the clicked item to the async callbacks.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.ixnerel.videos.model.bean.bean.HomeCategoryBean;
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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for the movie and banner presenters and as the click listener for the main
 * list. initView builds those presenters with this fragment as their view, so initData needs
 * initView to have run first.
 */
public class HomeContentFragment extends BaseFragment implements HomeMovieView, OnItemClickListener, BannerView {
    @BindView(R.id.rv_movie)
    BetterRecyclerView rvMovie;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private View headerView;
    private RecommendVideoPresenter recommendVideoPresenter;
    private OtherPresenter otherPresenter;
    private BaseAdvertisementPresenter baseAdvertisementPresenter;

    /**
     * Page count from the last successful list response. It stays zero until the first response
     * arrives, so an earlier load-more advances the page to 2, finds 0 below it and ends at once.
     */
    private long totalPage;
    private HomeCategoryBean categoryBean;

    /**
     * Key under which newInstance stores the category and initData reads it back.
     */
    private static final String CLASS_FUCATION_BEAN = "class_fication_bean";

    private BetterRecyclerView rvHobby;
    private HobbyAdapter hobbyAdapter;


    private BannerViewPager mBanner;
    private HomeBannerAdapter homeBannerAdapter;

    /**
     * Banners from the last non-empty response. The page click handler indexes this list by pager
     * position.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    /**
     * Filled in place by secondClassifySuccess, after which the classification adapter built on
     * this list is notified.
     */
    private List<SecondClassifyBean> classifyChildBeanList = new ArrayList<>();
    /**
     * Mirrors the main list so that click positions index the same item. After a page 1 response
     * the adapter holds the response list itself, so every change is made to both lists.
     */
    private List<MovieBeanDTO> movieBeans = new ArrayList<>();
    /**
     * Hot list items, replaced in full from every list response.
     */
    private List<MovieBeanDTO> hobbyList = new ArrayList<>();

    private HomeMovieAdapter homeMovieAdapter;
    private ClassificationAdapter classificationAdapter;
    private BetterRecyclerView rvClassification;
    TextView tvHot;

    private CollectionMovieDialog movieDialog;
    /**
     * Main-list position of the item last opened from the list, or -1 when the last open came from
     * the hot list. onResume and onVideoDetailSuccess read it.
     */
    private int playPosition = -1;
    /**
     * 1 after a main-list click, 0 after a hot-list click, -1 before any click. Only 1 triggers
     * the detail reload in onResume.
     */
    private int clickVideoType = -1;
    //record current page
    private int recommendCurrentPage = 1;
    /**
     * Created on first use and then reused. Its listener is set again before every show.
     */
    private OpenVipDialog openVipDialog;
    /**
     * Item waiting on the play permission check. onRequestCheckSuc opens it, so callers set it
     * before they call checkIntoVideoDetail.
     */
    private MovieBeanDTO checkBeanDTO;
    /**
     * Created on first use and then reused.
     */
    private ActiveCalibrationDialog activeDialog;
    /**
     * Position of the last collect click. The collect and cancel callbacks read it to find the
     * item in movieBeans.
     */
    private int mClickPosition;

    /**
     * Stores the category in the fragment arguments, which survive recreation of the fragment.
     */
    public static Fragment newInstance(HomeCategoryBean swiperBean) {
        Fragment homeMovieFragment = new HomeContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(CLASS_FUCATION_BEAN, swiperBean);
        homeMovieFragment.setArguments(bundle);
        return homeMovieFragment;
    }

    @Override
    protected void initData() {
        // Without a category nothing is requested. initFilms checks for the category as well.
        if(getArguments() != null) {
            categoryBean = (HomeCategoryBean) getArguments().getSerializable(CLASS_FUCATION_BEAN);
        }
        if (categoryBean != null) {
            // The three requests are sent one after another. Each result comes back through its
            // own success or fail method, and each of those methods dismisses the loading dialog.
            initFilms();
            getBanner();
            getSecondClassify();
        }
    }

    private void getSecondClassify() {
        recommendVideoPresenter.getSecondClassify(categoryBean.getId());
    }

    private void getBanner() {
        showLoadDialog();
        otherPresenter.getBanner(categoryBean.getId());
    }

    @Override
    protected void initView() {
        // Presenters and the banner adapter are created only when null, so a repeated call keeps
        // them. The list adapter, its header and the listeners are built anew each time.
        ServiceManager.initialize(getContext());
        if (homeBannerAdapter == null) {
            homeBannerAdapter = new HomeBannerAdapter(getContext());
        }
        if (recommendVideoPresenter == null) {
            recommendVideoPresenter = new RecommendVideoPresenterImpl<>(this);
        }
        if (otherPresenter == null) {
            otherPresenter = new OtherPresenterImpl(this);
        }
        if (baseAdvertisementPresenter == null) {
            baseAdvertisementPresenter = new BaseAdvertisementPresenterImpl();
        }
        initDialog();
        homeMovieAdapter = new HomeMovieAdapter(movieBeans, getContext());
        // The classification strip and the hot list are added as a header before the adapter is
        // attached. The banner header is inserted above them later, in getBannerSuccess.
        homeMovieAdapter.addHeaderView(getHeaderView());
        rvMovie.setLayoutManager(new MovieLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvMovie.setAdapter(homeMovieAdapter);
        // The load-more module drives paging. recommendCurrentPage is advanced here and taken back
        // by homeFragmentVideoFail if the request fails.
        homeMovieAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before it is compared with totalPage. With totalPage 3,
                // pages 2 and 3 are requested, and page 4 is taken back and ends load-more.
                recommendCurrentPage++;
                if (totalPage >= recommendCurrentPage) {
                    initFilms();
                } else {
                    recommendCurrentPage--;
                    homeMovieAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

        });
        // The refresh layout handles only pull-to-refresh. Paging is left entirely to the
        // adapter's load-more module.
        smartRefreshLayout.setEnableLoadMore(false);
        homeMovieAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // A first page that doesn't fill the screen doesn't trigger load-more by itself.
        homeMovieAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        homeMovieAdapter.setOnItemClickListener(this);
        homeMovieAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the collect button is handled. Login is checked before the bounds, so a
                // logged-out user is sent to login even for a stale position.
                if (view.getId() == R.id.ll_collect) {
                    // A fast repeated click shows a toast and is dropped before any state changes.
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    mClickPosition = position;
                    if (PaperUtils.readUserData() == null) {
                        startActivity(VerifyCodeLoginActivity.class);
                    } else {
                        if (mClickPosition >= movieBeans.size()) {
                            return;
                        }
                        // An item with an empty collection flag can be neither collected nor
                        // cancelled, so the click is ignored.
                        String collection = movieBeans.get(mClickPosition).getCollection();
                        if (TextUtils.isEmpty(collection)) {
                            return;
                        }
                        // "2" marks an item that is not collected and requests collecting it. Any
                        // other value cancels, using the stored collector id. The callbacks then
                        // set the flag to "1" or back to "2".
                        if ("2".equals(collection)) {
                            collectMethod(mClickPosition);
                        } else {
                            deleteCollectMethod(mClickPosition);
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
                    RecyclerView.LayoutManager layoutManager = rvMovie.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        int firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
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
                    // Refresh restarts from page 1. homeFragmentVideoSuccess then replaces the
                    // adapter data instead of appending, because the page is 1.
                    if (movieBeans != null) {
                        movieBeans.clear();
                    }
                    recommendCurrentPage = 1;
                    initFilms();
                }
            });
        }
    }

    /**
     * Inflates the banner header and configures its pager. mBanner is assigned only here, so it
     * stays null until the first non-empty banner response.
     */
    private View getBannerHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_banner, null);
        mBanner = view.findViewById(R.id.banner_home);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        // Height is half the screen width. On a screen 1080 px wide the banner is 540 px tall.
        params.height = DisplayUtils.getScreenWidth(getContext()) / 2;
        mBanner.setLayoutParams(params);
        mBanner.setAutoPlay(true).setIndicatorStyle(0)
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
                            if (bannerList == null || bannerList.size() <= 0) {
                                return;
                            }
                            // Type "0" opens the link in the image viewer, while "1" and "2" both
                            // open it in the web page activity with the url wrapped in an H5Bean.
                            // Other types do nothing.
                            String type = bannerList.get(position).getType();
                            switch (type) {
                                case "0":
                                    Intent intent = new Intent(getContext(), ImageViewActivity.class);
                                    intent.putExtra("pic_url", bannerList.get(position).getUrllink());
                                    getContext().startActivity(intent);
                                    break;
                                case "1":
                                    Bundle toBundle = new Bundle();
                                    H5Bean easy = new H5Bean();
                                    easy.setUrl(bannerList.get(position).getUrllink());
                                    toBundle.putSerializable("url", easy);
                                    startActivity(H5ManagerActivity.class, toBundle);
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
                    })
                    .setAdapter(homeBannerAdapter).registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                        }
                    })
                    .create();
        return view;
    }

    /**
     * Builds the header holding the classification strip and the hot list. It keeps references to
     * tvHot and rvHobby so that homeFragmentVideoSuccess can hide both when the hot list is empty.
     */
    private View getHeaderView() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_movie_header, null);
        tvHot = headerView.findViewById(R.id.tv_hot1);
        rvClassification = headerView.findViewById(R.id.rv_classification);
        classificationAdapter = new ClassificationAdapter(classifyChildBeanList);
        rvClassification.setLayoutManager(new MovieLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvClassification.setHasFixedSize(true);
        rvClassification.setAdapter(classificationAdapter);
        rvClassification.setNestedScrollingEnabled(false);
        rvClassification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the horizontal strip is dragged or settling, pull-to-refresh is switched
                // off so a sideways swipe does not start a refresh. It is switched back on at
                // idle.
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
                // Type 1 opens the activity that App.jumpActivity maps to skipContent, and only
                // when that key exists. Type 2 opens skipContent as a web page, first counting an
                // ad view when isAdvertis is 1. Type 3 searches by the item's name with
                // searchInType 1. Other types do nothing.
                SecondClassifyBean bean = classifyChildBeanList.get(position);
                int type = bean.getType();
                switch (type) {
                    case 1:
                        if (App.jumpActivity.containsKey(bean.getSkipContent())) {
                            Intent intent = new Intent(getContext(), App.jumpActivity.get(bean.getSkipContent()));
                            getContext().startActivity(intent);
                        }
                        break;
                    case 2:
                        if (bean.getIsAdvertis() == 1) {
                            baseAdvertisementPresenter.uploadAdvertisementCount(bean.getId());
                        }
                        H5Bean easy = new H5Bean();
                        easy.setUrl(bean.getSkipContent());
                        Bundle toBundle = new Bundle();
                        toBundle.putSerializable("url", easy);
                        startActivity(H5ManagerActivity.class, toBundle);
                        break;
                    case 3:
                        Intent intent = new Intent(getContext(), MovieSearchActivity.class);
                        intent.putExtra("searchKey", bean.getName());
                        intent.putExtra("searchInType", 1);
                        startActivity(intent);
                        break;
                }
            }
        });

        hobbyAdapter = new HobbyAdapter(hobbyList, getContext());
        rvHobby = headerView.findViewById(R.id.rv_hobby);
        rvHobby.setLayoutManager(new MovieLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvHobby.setHasFixedSize(true);
        rvHobby.setAdapter(hobbyAdapter);
        rvHobby.setNestedScrollingEnabled(false);

        hobbyAdapter.setOnItemClickListener((view, position) -> {
            // Advertisement items open their ad page and skip all play checks.
            if (hobbyList == null || hobbyList.size() <= 0) return;
            MovieBeanDTO movieBeanDTO = hobbyList.get(position);
            if (1 == movieBeanDTO.getIsAdvertisement()) {//广告
                goToAdvertisement(movieBeanDTO);
                return;
            }
            // Type 0 and position -1 keep onResume from reloading a main-list item after a
            // hot-list open.
            clickVideoType = 0;
            playPosition = -1;
            // A null or "FREE" report plays at once. Otherwise a logged-in user with a stored
            // eyevip goes through checkIntoVideoDetail, and one without a stored eyevip asks the
            // server directly. For example, report "VIP" with eyevip "0" leads to a permission
            // check, answered in onRequestCheckSuc or onRequestCheckFail.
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
                        }else {
                            if (recommendVideoPresenter != null) {
                                recommendVideoPresenter.checkPlayVideoPermission(movieBeanDTO.getId());
                            }
                        }
                    }
                } else {
                    // For a logged-out user, a report that is a non-empty part of "FREE" plays at
                    // once, and any other report opens the login screen.
                    if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                        getOnlineVideo(movieBeanDTO);
                    } else {
                        if (!App.isLogin) {
                            startActivity(VerifyCodeLoginActivity.class);
                        } else {
                            if(PaperUtils.readUserData() == null) return;
                            if (!TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                                checkBeanDTO = movieBeanDTO;
                                checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), checkBeanDTO);
                            } else {
                                if (recommendVideoPresenter != null) {
                                    recommendVideoPresenter.checkPlayVideoPermission(movieBeanDTO.getId());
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
        // On return from a detail page opened from the main list, that item's detail is requested
        // again while playPosition is still in the list. onVideoDetailSuccess then writes the
        // result back at playPosition.
        if (playPosition != -1 && isVisible() && recommendVideoPresenter != null) {
            // Stops if the list has shrunk to playPosition or fewer items since the click, for
            // example after a refresh.
            if (homeMovieAdapter == null || homeMovieAdapter.getData().size() <= playPosition || homeMovieAdapter.getData().get(playPosition) == null)
                return;
            if (clickVideoType == 1) {
                recommendVideoPresenter.requestPlayVideoDetail(homeMovieAdapter.getData().get(playPosition).getId());
            }
        }
    }

    @Override
    public void onVideoDetailSuccess(MovieBeanDTO videoDetailBean) {
        if (homeMovieAdapter != null) {
            homeMovieAdapter.setData(playPosition, videoDetailBean);
        }
        if (playPosition >= 0 && playPosition < movieBeans.size()) {
            movieBeans.set(playPosition, videoDetailBean);
        }
    }

    @Override
    public void onVideoDetailFail(String msg) {

    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_home_content;
    }

    /**
     * Main-list counterpart of the hot-list click, recording type 1 and the position for onResume.
     * A logged-in user with a non-free item and no stored eyevip gets no action. A logged-out user
     * with a non-free item is sent to login.
     */
    private void jumpToDetail(int position) {
        if (homeMovieAdapter != null) {
            MovieBeanDTO movieBeanDTO = homeMovieAdapter.getData().get(position);
            if (movieBeanDTO == null) return;
            if (1 == movieBeanDTO.getIsAdvertisement()) {//广告
                goToAdvertisement(movieBeanDTO);
                return;
            }
            clickVideoType = 1;
            playPosition = position;
            if (App.isLogin) {
                // String.contains on "FREE" is true when report is a non-empty part of it, "FREE"
                // itself included.
                if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                    getOnlineVideo(movieBeanDTO);
                } else {
                        if(PaperUtils.readUserData() != null) {
                            if (!TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                                checkBeanDTO = movieBeanDTO;
                                checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), checkBeanDTO);
                            }
                        }
                }
            } else {
                if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                    getOnlineVideo(movieBeanDTO);
                } else {
                    if (!App.isLogin) {
                        startActivity(VerifyCodeLoginActivity.class);
                    } else {
                        if(PaperUtils.readUserData() != null) {
                            if (!TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                                checkBeanDTO = movieBeanDTO;
                                checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), checkBeanDTO);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * eyeVip "1" plays at once. Any other value asks the server, and the answer reaches
     * onRequestCheckSuc or onRequestCheckFail, which act on checkBeanDTO rather than on this
     * argument.
     */
    private void checkIntoVideoDetail(String eyeVip, MovieBeanDTO movieBeanDTO) {
        if (movieBeanDTO == null) return;
        if ("1".equals(eyeVip)) {
            getOnlineVideo(movieBeanDTO);
        } else {
            if (recommendVideoPresenter != null) {
                recommendVideoPresenter.checkPlayVideoPermission(movieBeanDTO.getId());
            }
        }
    }


    private void showOpenVipDia() {
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(getContext());
        }
        // The positive button opens the VIP screen without closing the dialog. The other button
        // only closes it.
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

    private void goToAdvertisement(MovieBeanDTO movieBeanDTO) {
        H5Bean easy = new H5Bean();
        // An item without advertisement data opens the web page activity with an empty url.
        easy.setUrl(movieBeanDTO.getAdvertisement() == null ? "" : movieBeanDTO.getAdvertisement().getLinkContent());
        Bundle toBundle = new Bundle();
        toBundle.putSerializable("url", easy);
        startActivity(H5ManagerActivity.class, toBundle);
    }

    @Override
    public void getCollectDataSuccess(List<MovieBeanDTO> data) {
        dismissLoadDialog();
        if (movieBeans != null && data != null) {
            movieBeans.clear();
            movieBeans.addAll(data);
            if (movieBeans.isEmpty()) {
                movieDialog.show();
            }
            homeMovieAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (movieBeans != null) {
                movieBeans.clear();
            }
            recommendCurrentPage = 1;
            initFilms();
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof HomeFragment) {
            HomeFragment fragment = (HomeFragment) parentFragment;
            fragment.setSearchType(3);
            fragment.showOrHideUpLoad(false);
        }
    }

    private void initDialog() {
        movieDialog = new CollectionMovieDialog.Builder(getContext()).create();
        movieDialog.setParams(280, 145);
        // The dialog's sure button only closes the dialog.
        movieDialog.setOnSureClickListener(() -> {
            movieDialog.dismiss();
        });
    }

    @Override
    public void getCollectDataFail() {
        dismissLoadDialog();

    }

    @Override
    public void onCollectSuccess(String id) {
        dismissLoadDialog();
        movieBeans.get(mClickPosition).setCollection("1");
        movieBeans.get(mClickPosition).setCollectorId(id);
        homeMovieAdapter.notifyDataSetChanged();
        com.ixnerel.angle.ToastUtil.showToast(getContext(), R.string.Word_collectsuccess, 111111);
    }

    @Override
    public void onCollectFail() {
        com.ixnerel.angle.ToastUtil.showToast(getContext(), R.string.Word_collecterror, 111111);

    }

    @Override
    public void cancelCollectionSuccess(String data) {
        // When NavBean.TYPE_CURRENT is 4, the item is removed from movieBeans, and also from the
        // adapter's list when that is a different list. The empty dialog appears once none are
        // left. Otherwise the item stays at the same position with its flag set back to "2".
        if (NavBean.TYPE_CURRENT == 4) {
            movieBeans.remove(mClickPosition);
            if (homeMovieAdapter.getData() != movieBeans) {
                homeMovieAdapter.getData().remove(mClickPosition);
            }
            if (movieBeans.isEmpty()) {
                movieDialog.show();
            }
        } else {
            MovieBeanDTO movieBeanDTO = movieBeans.get(mClickPosition);
            movieBeanDTO.setCollection("2");
            movieBeans.remove(mClickPosition);
            movieBeans.add(mClickPosition, movieBeanDTO);
        }
        com.ixnerel.angle.ToastUtil.showToast(getContext(), R.string.Word_deletecollectsuccess, 111111);
        homeMovieAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelCollectionFail() {
        com.ixnerel.angle.ToastUtil.showToast(getContext(), R.string.Word_workerror, 111111);
    }


    @Override
    public void onRequestCheckSuc(Boolean hasPermission) {
        getOnlineVideo(checkBeanDTO);
    }

    @Override
    public void onRequestCheckFail(String msg) {
        showOpenVipDia();
    }

    private void collectMethod(int position) {
        // Collecting sends the movie id. Cancelling sends the collector id instead, which was
        // stored by onCollectSuccess or came with the list data.
        recommendVideoPresenter.collectMethod(movieBeans.get(position).getId());
    }

    private void deleteCollectMethod(int position) {
        recommendVideoPresenter.deleteCollectMethod(movieBeans.get(position).getCollectorId());
    }

    @Override
    public void homeFragmentVideoSuccess(HomeFragmentBean homeFragmentBean) {
        dismissLoadDialog();
        smartRefreshLayout.finishRefresh(true);
        homeMovieAdapter.getLoadMoreModule().setEnableLoadMore(true);
            totalPage = homeFragmentBean.getTotalPage();
            List<MovieBeanDTO> movieBeanDTOS = homeFragmentBean.getList();
            if (movieBeanDTOS != null && homeMovieAdapter != null) {
            if (recommendCurrentPage == 1) {
                if (movieBeans != null) {
                    movieBeans.clear();
                    movieBeans.addAll(movieBeanDTOS);
                    homeMovieAdapter.setNewInstance(movieBeanDTOS);
                }
            } else {
                movieBeans.addAll(movieBeanDTOS);
                homeMovieAdapter.addData(movieBeanDTOS);
            }
            if (movieBeanDTOS.size() < 10) {
                homeMovieAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                homeMovieAdapter.getLoadMoreModule().loadMoreComplete();
            }
            }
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
        if (recommendCurrentPage > 1) {
            recommendCurrentPage--;
        }
        homeMovieAdapter.getLoadMoreModule().setEnableLoadMore(true);
        homeMovieAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void secondClassifySuccess(List<SecondClassifyBean> beans) {
        dismissLoadDialog();
        classifyChildBeanList.clear();
        classifyChildBeanList.addAll(beans);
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
    public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
        // The position comes from the list adapter and indexes its data in jumpToDetail.
        jumpToDetail(position);
    }

    @Override
    public void getBannerSuccess(List<BannerBean> data) {
        dismissLoadDialog();
        if (data.isEmpty()) {
            // the banner view only exists once the banner header has been created
            if (mBanner != null) {
                mBanner.setVisibility(View.GONE);
            }
            return;
        }
        homeMovieAdapter.addHeaderView(getBannerHeaderView(), 0);
        if (data != null && data.size() > 0) {
            bannerList.clear();
            bannerList.addAll(data);
        }
        if (homeBannerAdapter != null) {
            homeBannerAdapter.notifyDataSetChanged();
            mBanner.refreshData(data);
        }
    }

    @Override
    public void getBannerFail() {
        dismissLoadDialog();
    }

    /**
     * The listener is set anew on every call, so the yes button opens the movie from the latest
     * click, in the same way getOnlineVideo does. Cancel opens the calibration screen instead.
     */
    private void activeDia(MovieBeanDTO movieBean) {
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

    /**
     * Requests recommendCurrentPage of the category with a page size of 10. Callers set the page
     * first: 1 on refresh and on becoming visible, and the advanced page on load-more.
     */
    public void initFilms() {
        showLoadDialog();
        if (recommendVideoPresenter != null && categoryBean != null) {
            recommendVideoPresenter.getHomeFragmentVideo(categoryBean.getId(), recommendCurrentPage, 10);
        }
    }

    private void getOnlineVideo(MovieBeanDTO movieBean) {
        // without a finished calibration the calibration dialog is shown first
        if (SharedPrefsUtil.getValue(getHostContext(), "jiaozhun", false)) {
            // The detail screen receives enterDetailType 0 and the movie under "moviePlayerBean"
            // in a bundle.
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


    /**
     * Inflates each strip item from item_classification_photo and binds it through
     * ClassificationHolder.
     */
    protected class ClassificationAdapter extends BaseAdapter<SecondClassifyBean> {
        private List<SecondClassifyBean> classifyBeans;

        public ClassificationAdapter(List<SecondClassifyBean> data) {
            super(data);
            classifyBeans = data;
        }

        @Override
        protected BaseHolder<SecondClassifyBean> newHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_classification_photo, parent, false);
            return new ClassificationHolder(view);
        }
    }

    /**
     * The fields are filled and cleared by HomeContentFragment$ClassificationHolder_ViewBinding
     * through the ids annotated here.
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
            // isIcon 1 shows the image with its caption and hides the plain name, while any other
            // value shows only the name. Both branches set both visibilities because holders are
            // reused for other items.
            int isIcon = mData.getIsIcon();

            if (isIcon == 1) {
                tvName.setVisibility(View.GONE);
                llWithPhoto.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(mData.getClassifyImg()).into(ivClassification);
                tvClassification.setText(mData.getName());
            } else {
                llWithPhoto.setVisibility(View.GONE);
                tvName.setVisibility(View.VISIBLE);

                tvName.setText(mData.getName());
            }

        }
    }

}
