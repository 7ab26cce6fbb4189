/*
 * Shows one category of VIP movies as a paged list with pull-to-refresh and automatic load-more,
 * and handles collecting, uncollecting and opening each movie. initData reads the category id that
 * newInstance stored in the arguments and requests a page through the presenter. The presenter
 * answers through the VipMovieChildView callbacks, which fill or extend the adapter and advance
 * pageInfoBean. A row click passes through advertisement, free, login and VIP checks, and in some
 * cases a remote permission check, then through a calibration prompt before MovieDetailActivity
 * opens. The opened row index stays in playPosition so that onResume can refetch that movie and
 * swap it into the list, and mClickPosition links a collect tap to its later callback in the same
 * way.
 */
package com.ixnerel.videos.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixnerel.angle.ToastUtil;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.NavBean;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.bean.VipMovieBean;
import com.ixnerel.videos.presenter.VipMovieChildPresenter;
import com.ixnerel.videos.presenter.impl.VipMovieChildPresenterImpl;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.other_model.H5ManagerActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.view.VipMovieChildView;
import com.ixnerel.videos.view.adapter.HomeMovieAdapter;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.dialog.CollectionMovieDialog;
import com.ixnerel.videos.view.dialog.OpenVipDialog;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class VipMovieChildFragment extends BaseFragment implements VipMovieChildView, OnItemClickListener {

    @BindView(R.id.refresh_layout)
    CommonRefreshLayout commonRefreshLayout;
    @BindView(R.id.rv_movie_vip)
    RecyclerView rvMovieVip;

    private HomeMovieAdapter homeMovieAdapter;
    private VipMovieChildPresenter vipMovieChildPresenter;

    /**
     * -1 is kept when no argument is supplied, and it is then sent to the presenter unchanged as
     * the category id.
     */
    private int movieTypeId = -1;          //电影类型
    /**
     * Bundle key shared by newInstance, which writes it, and initData, which reads it.
     */
    private static final String VIP_MOVIE_TYPE_ID = "movie_type_id";
    /**
     * Holds the page number of the next request; onRefreshBegin resets it and
     * requestVipMovieContentSuc advances it.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();

    /**
     * The category id travels in the arguments Bundle, so it comes back with the fragment when the
     * fragment is recreated.
     */
    public static VipMovieChildFragment newInstance(int classId) {
        VipMovieChildFragment fragment = new VipMovieChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(VIP_MOVIE_TYPE_ID, classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            movieTypeId = getArguments().getInt(VIP_MOVIE_TYPE_ID, -1);
        }
        // initFilms sends nothing while vipMovieChildPresenter is null, and only initView creates
        // the presenter.
        initFilms();
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_vip_movie_child;
    }

    @Override
    protected void initView() {
        // The null checks keep the presenter, the list and the adapter across repeated initView
        // calls, so a rebuilt view shows the data already loaded.
        if (vipMovieChildPresenter == null) {
            vipMovieChildPresenter = new VipMovieChildPresenterImpl<>(this);
        }
        if (movieBeanDTOList == null) {
            movieBeanDTOList = new ArrayList<>();
        }
        rvMovieVip.setLayoutManager(new LinearLayoutManager(getContext()));
        if (homeMovieAdapter == null) {
            homeMovieAdapter = new HomeMovieAdapter(movieBeanDTOList, getContext());
        }
        rvMovieVip.setAdapter(homeMovieAdapter);
        initRefresh();
        initLoadMore();
        initDialog();
        homeMovieAdapter.setOnItemClickListener(this);
        homeMovieAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the collect button is handled here; mClickPosition is saved because
                // onCollectSuccess and cancelCollectionSuccess arrive later and use it to find the
                // row.
                if (view.getId() == R.id.ll_collect) {
                    mClickPosition = position;
                    if (PaperUtils.readUserData() == null) {
                        startActivity(VerifyCodeLoginActivity.class);
                    } else {
                        // Collection "2" is the uncollected state that cancelCollectionSuccess
                        // writes, so the tap collects; any other value, such as the "1" set by
                        // onCollectSuccess, uncollects.
                        if ("2".equals(homeMovieAdapter.getData().get(mClickPosition).getCollection()))
                            collectMethod(mClickPosition);
                        else
                            deleteCollectMethod(mClickPosition);
                    }
                }
            }
        });

        rvMovieVip.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = rvMovieVip.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
                    }
                }
            }
        });
    }

    private CollectionMovieDialog movieDialog;

    private void initDialog() {
        // The sure button only closes this dialog; cancelCollectionSuccess shows it once the list
        // has been emptied.
        movieDialog = new CollectionMovieDialog.Builder(getContext()).create();
        movieDialog.setParams(280, 145);
        movieDialog.setOnSureClickListener(() -> movieDialog.dismiss());
    }

    private void initLoadMore() {
        // Load-more reuses initFilms, because the last successful response has already moved
        // pageInfoBean on to the next page.
        homeMovieAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                initFilms();
            }
        });
        /*加载更多*/
        homeMovieAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this set to false, load-more does not start when the loaded rows do not fill the
        // screen.
        homeMovieAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void initRefresh() {
        if (commonRefreshLayout != null) {
            commonRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Resetting first makes the answer count as the first page, so setList
                    // replaces the old rows instead of appending to them.
                    pageInfoBean.reset();
                    initFilms();
                }
            });
        }
    }

    private void initFilms() {
        // The loading dialog is closed again in requestVipMovieContentSuc or in
        // requestVipMovieContentFail.
        showLoadDialog();
        if (vipMovieChildPresenter != null) {
            // The page is advanced only on success, so after a failure the next load-more asks for
            // the same page number again.
            vipMovieChildPresenter.requestVipMovie(movieTypeId, pageInfoBean.getPage(), pageInfoBean.getPageSize());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // playPosition is set only when a detail page is opened. On return, that row is refetched
        // if the list, refreshed or shortened meanwhile, still reaches it.
        if (playPosition != -1 && isVisible()) {
            if (vipMovieChildPresenter != null && homeMovieAdapter != null && playPosition < homeMovieAdapter.getData().size()
                    && homeMovieAdapter.getData().get(playPosition) != null)
                vipMovieChildPresenter.requestPlayVideoDetail(homeMovieAdapter.getData().get(playPosition).getId());
        }
    }

    private List<MovieBeanDTO> movieBeanDTOList;

    @Override
    public void requestVipMovieContentSuc(VipMovieBean vipMonthBean) {
        dismissLoadDialog();
        dismissLoadDialog();
        if (commonRefreshLayout != null) {
            commonRefreshLayout.refreshComplete();
        }
        homeMovieAdapter.getLoadMoreModule().setEnableLoadMore(true);
        List<MovieBeanDTO> moviesDTOList = vipMonthBean.getList();
        int totalPage = vipMonthBean.getTotalPage();
        if (moviesDTOList != null && homeMovieAdapter != null) {
            // Replaces the list on the first page and appends on later pages, so a refresh after
            // reset clears rows from earlier loads.
            if (pageInfoBean.isFirstPage()) {
                homeMovieAdapter.setList(moviesDTOList);
            } else {
                homeMovieAdapter.addData(moviesDTOList);
            }
            // A short page marks the end. For example, with a page size of 10, 7 items call
            // loadMoreEnd and 10 items call loadMoreComplete, unless this is the last page.
            if (moviesDTOList.size() < pageInfoBean.getPageSize() || pageInfoBean.getPage() >= totalPage) {
                homeMovieAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                homeMovieAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // On the last page the page number is not advanced; with totalPage 3 and page 3, it
            // stays at 3.
            if (pageInfoBean.getPage() < totalPage) {
                pageInfoBean.nextPage();
            }
        }
    }

    @Override
    public void requestVipMovieContentFail(String message) {
        dismissLoadDialog();
        if (commonRefreshLayout != null) {
            commonRefreshLayout.refreshComplete();
        }
        // The page number stays unchanged, so a retry asks for the same page.
        homeMovieAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Written by the collect tap handler and read by both collect callbacks and their helpers.
     */
    private int mClickPosition;

    @Override
    public void onCollectSuccess(String collectorId) {
        dismissLoadDialog();
        // The row is marked "1", and the collector id is stored because deleteCollectMethod later
        // sends that id to uncollect.
        homeMovieAdapter.getData().get(mClickPosition).setCollection("1");
        homeMovieAdapter.getData().get(mClickPosition).setCollectorId(collectorId);
        homeMovieAdapter.notifyDataSetChanged();
        ToastUtil.showToast(getContext(), R.string.Word_collectsuccess, 111111);
    }

    @Override
    public void onCollectFail() {
        ToastUtil.showToast(getContext(), R.string.Word_collecterror, 111111);
    }

    @Override
    public void cancelCollectionSuccess(String message) {
        // When NavBean.TYPE_CURRENT is 4 the row is removed, and the dialog appears once no rows
        // are left; otherwise the same object is set back to "2" and put back at its index.
        if (NavBean.TYPE_CURRENT == 4) {
            homeMovieAdapter.getData().remove(mClickPosition);
            if (homeMovieAdapter.getData().isEmpty())
                movieDialog.show();
        } else {
            MovieBeanDTO collectionListBean = homeMovieAdapter.getData().get(mClickPosition);
            collectionListBean.setCollection("2");
            homeMovieAdapter.getData().remove(mClickPosition);
            homeMovieAdapter.getData().add(mClickPosition, collectionListBean);
        }
        ToastUtil.showToast(getContext(), R.string.Word_deletecollectsuccess, 111111);
        // Runs after both branches, so the list redraws both a removed row and a flipped row.
        homeMovieAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelCollectionFail() {
        ToastUtil.showToast(getContext(), R.string.Word_workerror, 111111);
    }

    /**
     * @param isPermitted 是否允许播放视频
     * @param position    点击的position
     */
    @Override
    public void onRequestCheckSuc(Boolean isPermitted, int position) {
        // Boolean.TRUE.equals treats null as a refusal, so a null answer also shows the VIP
        // dialog.
        if (Boolean.TRUE.equals(isPermitted)) {
            // permissionBeanDTO was stored just before checkPlayVideoPermission was sent, and the
            // position comes back with the answer.
            getOnlineVideo(permissionBeanDTO, position);
        } else {
            showOpenVipDia();
        }
    }

    /**
     * Only the most recently stored movie is kept, and onRequestCheckSuc opens that one.
     */
    private MovieBeanDTO permissionBeanDTO;

    @Override
    public void onRequestCheckFail(String message) {
        // 接口请求失败时弹出开通会员对话框
        showOpenVipDia();
    }

    @Override
    public void onVideoDetailSuccess(MovieBeanDTO movieDetailBean) {
        if (homeMovieAdapter != null && playPosition < homeMovieAdapter.getData().size()
                && homeMovieAdapter.getData().get(playPosition) != null
                && TextUtils.equals(homeMovieAdapter.getData().get(playPosition).getId(), movieDetailBean.getId())) {
            // The refreshed detail replaces the row at playPosition while it still holds the same movie.
            homeMovieAdapter.setData(playPosition, movieDetailBean);
        }
    }


    @Override
    public void onVideoDetailFail(String message) {
    }

    /**
     * Collecting sends the movie id, while deleteCollectMethod sends the collector id of the row,
     * which onCollectSuccess stores after a collect.
     */
    private void collectMethod(int mClickPosition) {
        vipMovieChildPresenter.collectMethod(homeMovieAdapter.getData().get(mClickPosition).getId());
    }

    private void deleteCollectMethod(int mClickPosition) {
        vipMovieChildPresenter.deleteCollectMethod(homeMovieAdapter.getData().get(mClickPosition).getCollectorId());
    }


    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        jumpToDetail(position);
    }

    private int playPosition = -1;

    /**
     * Checks run in order: a null row does nothing, an advertisement row (isAdvertisement 1) opens
     * a web page, and a movie whose non-empty report is contained in "FREE" plays without the VIP
     * checks.
     */
    private void jumpToDetail(int position) {
        if (homeMovieAdapter != null) {
            MovieBeanDTO movieBeanDTO = homeMovieAdapter.getData().get(position);

            if (movieBeanDTO == null)
                return;

            if (1 == movieBeanDTO.getIsAdvertisement()) {
                goToAdvertisement(movieBeanDTO);
                return;
            }

            // For a logged-in user with no stored user data or an empty eyevip, the server
            // permission check decides; otherwise checkIntoVideoDetail decides from eyevip.
            if (App.isLogin) {
                if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                    getOnlineVideo(movieBeanDTO, position);
                    return;
                }
                if (PaperUtils.readUserData() == null || TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                    permissionBeanDTO = movieBeanDTO;
                    if (vipMovieChildPresenter != null)
                        vipMovieChildPresenter.checkPlayVideoPermission(movieBeanDTO.getId(), position);
                } else {
                    checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), movieBeanDTO, position);
                }
            } else {
                // A user who is not logged in can still play free movies; any other movie opens
                // the code-login screen.
                if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                    getOnlineVideo(movieBeanDTO, position);
                    return;
                }
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                if (PaperUtils.readUserData() != null) {
                    if (TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                        permissionBeanDTO = movieBeanDTO;
                        if (vipMovieChildPresenter != null)
                            vipMovieChildPresenter.checkPlayVideoPermission(movieBeanDTO.getId(), position);
                    } else
                        checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), movieBeanDTO, position);
                }
            }
        }
    }

    /**
     * An eyevip of "1" plays at once; any other value stores the movie and asks the server, and
     * onRequestCheckSuc then continues with it.
     */
    private void checkIntoVideoDetail(String eyevip, MovieBeanDTO movieBeanDTO, int position) {
        if (movieBeanDTO == null)
            return;
        if ("1".equals(eyevip))
            getOnlineVideo(movieBeanDTO, position);
        else {
            permissionBeanDTO = movieBeanDTO;
            if (vipMovieChildPresenter != null)
                vipMovieChildPresenter.checkPlayVideoPermission(movieBeanDTO.getId(), position);
        }
    }

    /**
     * 已校准则打开影片详情页，否则先弹出校准对话框
     */
    private void getOnlineVideo(MovieBeanDTO movieBeanDTO, int position) {
        // The stored boolean "jiaozhun" defaults to false, and while it is false the calibration
        // dialog appears instead of the detail page.
        if (SharedPrefsUtil.getValue(getHostContext(), "jiaozhun", false)) {
            // playPosition is set just before the launch, so onResume can refetch this row when
            // the user returns.
            playPosition = position;
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getContext(), MovieDetailActivity.class);
            bundle.putInt("enterDetailType", 0);
            bundle.putSerializable("moviePlayerBean", movieBeanDTO);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            activeDia(movieBeanDTO, position);
        }
    }

    private void goToAdvertisement(MovieBeanDTO movieBeanDTO) {
        H5Bean h5Bean = new H5Bean();
        // A missing advertisement gives an empty URL rather than a null one.
        h5Bean.setUrl(movieBeanDTO.getAdvertisement() == null ? "" : movieBeanDTO.getAdvertisement().getLinkContent());
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", h5Bean);
        startActivity(H5ManagerActivity.class, bundle);
    }

    private OpenVipDialog openVipDialog;

    private void showOpenVipDia() {
        // The dialog is created once and reused, with its listener set again each time; the
        // positive button opens VipActivity and the other button only closes the dialog.
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(getContext());
        }
        openVipDialog.setPositiveClickListener(new OpenVipDialog.OnClickListener() {
            @Override
            public void onClick() {
                startActivity(VipActivity.class);
            }

            @Override
            public void onClickThink() {
                if (openVipDialog != null) {
                    openVipDialog.dismiss();
                }
            }
        });
        openVipDialog.show();
    }

    private ActiveCalibrationDialog activeDialog;

    private void activeDia(MovieBeanDTO movieBeanDTO, int position) {
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(getContext());
        }
        // The listener is rebuilt on each call so it captures the current movie and position.
        // Cancel closes the dialog and opens MirrorCalibrationActivity. Yes sets playPosition and
        // opens the detail page just as getOnlineVideo does, without checking the stored flag
        // again.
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
                playPosition = position;
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getContext(), MovieDetailActivity.class);
                bundle.putInt("enterDetailType", 0);
                bundle.putSerializable("moviePlayerBean", movieBeanDTO);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        activeDialog.show();
    }

}
