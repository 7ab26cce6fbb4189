/*
 * Shows a paged two-column grid of movies for one VIP label, which arrives in the intent under
 * "keyVipFlag". Pull-to-refresh and automatic load-more both request pages through
 * VipFlagPresenter. Results come back in getVideoSuccess, which replaces the list on the first
 * page, appends on later pages and advances pageInfoBean. Tapping an item requires login. A user
 * whose stored eyevip is "1" goes straight to MovieDetailActivity. Anyone else triggers a
 * permission check: success opens the detail screen, and failure shows an OpenVipDialog that links
 * to VipActivity.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.bean.VipFlagBean;
import com.ixnerel.videos.model.bean.bean.VipFlagMovieResponse;
import com.ixnerel.videos.presenter.VipFlagPresenter;
import com.ixnerel.videos.presenter.impl.VipFlagPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.view.VipFlagView;
import com.ixnerel.videos.view.adapter.SpaceItemDecoration;
import com.ixnerel.videos.view.adapter.VipRecommendAdapter;
import com.ixnerel.videos.view.dialog.OpenVipDialog;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * VIP标签影片类
 */
public class VipFlagActivity extends BaseActivity implements VipFlagView {

    @BindView(R.id.rv_movie)
    BetterRecyclerView rvVipFlag;
    @BindView(R.id.crl_movie)
    CommonRefreshLayout crlMovie;

    private VipFlagBean vipFlagBean;
    private VipRecommendAdapter recommendAdapter;
    //接口请求
    private VipFlagPresenter vipFlagPresenter;
    //列表数据
    private List<MovieBeanDTO> recommendBeanList = new ArrayList<>();
    //分页信息
    private PageInfoBean pageInfoBean = new PageInfoBean();
    //标签id
    private int flagId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_vip_flag);
        initIntent();
        initInstance();
        initView();
        initData();
    }

    private void initInstance() {
        vipFlagPresenter = new VipFlagPresenterImpl(this);
        recommendAdapter = new VipRecommendAdapter(this, recommendBeanList);
    }

    private void initData() {
        // Resetting before each request restarts paging from the first page. getVideoSuccess then
        // sees isFirstPage and replaces the list instead of appending to it.
        pageInfoBean.reset();
        vipFlagPresenter.getVipFlagVideo(flagId, pageInfoBean.getPage(), pageInfoBean.getPageSize());
    }

    private void initView() {
        int spanCount = 2;
        GridLayoutManager vipTagGridLayout = new GridLayoutManager(this, spanCount);
        rvVipFlag.setLayoutManager(vipTagGridLayout);
        rvVipFlag.setAdapter(recommendAdapter);
        int itemSpace = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rvVipFlag.addItemDecoration(new SpaceItemDecoration(this, spanCount, itemSpace));
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A logged-out tap opens the login screen. Missing user data or an empty eyevip value
            // ignores the tap silently.
            if (!App.isLogin) {
                startActivity(VerifyCodeLoginActivity.class);
                return;
            }
            if (PaperUtils.readUserData()==null) {
                return;
            }
            if (TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                return;
            }
            if ("1".equals(PaperUtils.readUserData().getEyevip())) {
                Bundle bundle = new Bundle();
                // The enterDetailType extra is set only on this direct path. The permission path
                // in onRequestPermissionSuc sends the movie alone.
                bundle.putInt("enterDetailType",0);
                bundle.putSerializable("moviePlayerBean", (Serializable) recommendAdapter.getData().get(position));
                startActivity(MovieDetailActivity.class, bundle);
            } else {
                if (vipFlagPresenter != null) {
                    // The position is passed along so onRequestPermissionSuc can look up the same
                    // adapter item.
                    vipFlagPresenter.checkVideoLookPermission(((MovieBeanDTO) recommendAdapter.getData().get(position)).getId(), position);
                }
            }
        });
        //加载更多
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> vipFlagPresenter.getVipFlagVideo(flagId, pageInfoBean.getPage(), pageInfoBean.getPageSize()));
        //开启自动加载更多
        recommendAdapter.getLoadMoreModule().setAutoLoadMore(true);
        //屏幕未填充满时关闭上拉加载更多
        recommendAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        //下拉刷新
        if (crlMovie != null) {
            // A pull-down calls initData, which resets paging and reloads the first page.
            crlMovie.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    initData();
                }
            });
        }
    }

    private void initIntent() {
        // The intent must carry a VipFlagBean under "keyVipFlag". Its id selects the label for
        // every request, and its label text becomes the title.
        vipFlagBean = (VipFlagBean) getIntent().getSerializableExtra("keyVipFlag");
        flagId = vipFlagBean.getId();
        refreshTitle();
    }

    private void refreshTitle() {
        String titleStr = vipFlagBean.getVipHotLabel();
        setMyTitle(titleStr);
    }

    /**
     * Sets white status and navigation bars with dark icons. fitsSystemWindows keeps the content
     * below the status bar.
     */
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

    @Override
    public void getVideoSuccess(VipFlagMovieResponse vipFlagMovieResponse) {
        if (crlMovie != null) {
            crlMovie.refreshComplete();
        }
        // Load-more is re-enabled after every response, whatever the state of the list.
        recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
        List<MovieBeanDTO> beanList = vipFlagMovieResponse.getList();
        int totalPage = vipFlagMovieResponse.getTotalPage();
        // A null list skips the adapter update, the end check and the page advance. Example with
        // totalPage 3: on page 1 with 10 items, the list is replaced, loadMoreComplete runs and
        // the page becomes 2. On page 3, loadMoreEnd runs and the page stays at 3.
        if (beanList != null && recommendAdapter != null) {
            if (pageInfoBean.isFirstPage()) {
                recommendAdapter.setList(beanList);
            } else {
                recommendAdapter.addData(beanList);
            }
            // Fewer than 10 items, or reaching totalPage, marks the end. This fixed limit is not read from
            // pageInfoBean.getPageSize().
            if (beanList.size() < 10 || pageInfoBean.getPage() >= totalPage) {
                recommendAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                recommendAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // The page advances only while it is below totalPage, so it never goes past the last
            // page.
            if (pageInfoBean.getPage() < totalPage) {
                pageInfoBean.nextPage();
            }
        }
    }

    @Override
    public void onRequestVipTagMovieFail(String message) {
        if (crlMovie != null) {
            crlMovie.refreshComplete();
        }
        recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The page was not advanced, so retrying load-more requests the same page again.
        recommendAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onRequestPermissionSuc(Boolean subscribeStatus, int position) {
        // Finds the movie by the position that checkVideoLookPermission carried through.
        MovieBeanDTO bean = (MovieBeanDTO) recommendAdapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("moviePlayerBean", (Serializable) bean);
        startActivity(MovieDetailActivity.class, bundle);
    }

    @Override
    public void onRequestPermissionFail(String message, int position) {
        // Every failure shows the VIP prompt, whatever the message says.
        showOpenVipDialog();
    }

    private void showOpenVipDialog() {
        // An existing dialog is reused. Its listener is set again on each call.
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(VipFlagActivity.this);
        }
        openVipDialog.setPositiveClickListener(new OpenVipDialog.OnClickListener() {
            @Override
            public void onClick() {
                startActivity(VipActivity.class);
            }

            @Override
            public void onClickThink() {
                // The "think" button dismisses the dialog and drops the reference, so the next
                // failure builds a new one. The positive button opens VipActivity without
                // dismissing the dialog.
                if (openVipDialog != null) {
                    openVipDialog.dismiss();
                    openVipDialog = null;
                }
            }
        });
        openVipDialog.show();
    }

    private OpenVipDialog openVipDialog;

}
