/*
 * Lists platform push messages in pages, with pull-to-refresh and automatic load-more, and shows
 * an empty placeholder when no messages exist. Requests go through PlatformNoticePresenter, and
 * the results come back through the view callbacks, which either replace or extend the adapter
 * data depending on pageInfoBean. Tapping a message asks the presenter for that video's details.
 * On success the movie detail screen opens directly, or, when the video's is3d flag is 1, only
 * after a saved preference check or a calibration dialog.
 */
package com.ixnerel.videos.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.InfoMessageBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.bean.VideoPushMessageBean;
import com.ixnerel.videos.presenter.PlatformNoticePresenter;
import com.ixnerel.videos.presenter.impl.PlatformNoticePresenterImpl;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieSearchActivity;
import com.ixnerel.videos.view.activity.view.PlatformNoticeAndMessageView;
import com.ixnerel.videos.view.adapter.PlatformMessageAdapter;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PlatformMessageFragment extends BaseFragment implements PlatformNoticeAndMessageView {
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    @BindView(R.id.refresh_layout)
    CommonRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * The adapter is built around this list, so it stays empty until the first reply arrives and
     * setList or addData changes it.
     */
    private List<VideoPushMessageBean> messageBeanList = new ArrayList<>();
    private PlatformMessageAdapter messageAdapter;
    private PlatformNoticePresenter platformNoticePresenter;
    /**
     * Holds the paging cursor shared by refresh, load-more and the success callback: refresh and
     * resume reset it, and only a successful reply advances it.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    /**
     * Created lazily and reused, so repeated taps show the same dialog with its listener replaced.
     */
    private ActiveCalibrationDialog activeDialog;

    public static PlatformMessageFragment newInstance() {
        return new PlatformMessageFragment();
    }

    @Override
    protected void initView() {
        rvMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        if (messageAdapter == null) {
            messageAdapter = new PlatformMessageAdapter(messageBeanList);
        }
        rvMessage.setAdapter(messageAdapter);
        initRefreshAndLoadMore();
    }

    /**
     * Every resume restarts at the first page with 20 items per page, so returning to the screen
     * reloads the list from the start.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageInfoBean.setPageSize(20);
        if (null == platformNoticePresenter)
            platformNoticePresenter = new PlatformNoticePresenterImpl(this);
        pageInfoBean.reset();
        platformNoticePresenter.requestPlatformMessageData(pageInfoBean.getPage(), pageInfoBean.getPageSize());
    }

    /**
     * These listeners use platformNoticePresenter, which is only created in onResume, so they
     * depend on onResume having run before any refresh, load-more or tap.
     */
    private void initRefreshAndLoadMore() {
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageInfoBean.reset();
                platformNoticePresenter.requestPlatformMessageData(pageInfoBean.getPage(), pageInfoBean.getPageSize());
            }
        });
        messageAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                platformNoticePresenter.requestPlatformMessageData(pageInfoBean.getPage(), pageInfoBean.getPageSize());
            }
        });
        messageAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this false, a first page shorter than the screen does not trigger load-more by
        // itself.
        messageAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (null != platformNoticePresenter) {
                    // The video id comes from the adapter's current data at the tapped position.
                    platformNoticePresenter.requestSquareVideoDetail(messageAdapter.getData().get(position).getVideoId());
                }
            }
        });
    }

    @Override
    public void requestPlatformMessageSuc(InfoMessageBean platformNoticeBeans) {
        // A null reply is ignored completely, so the refresh spinner and load-more state stay as
        // they were.
        if (null != platformNoticeBeans) {
            refreshLayout.refreshComplete();
            messageAdapter.getLoadMoreModule().setEnableLoadMore(true);
            List<VideoPushMessageBean> tinformationVideoVoList = platformNoticeBeans.getTinformationVideoVoList();
            showContentView();
            // After a reset the reply replaces the list; otherwise it is appended as the next
            // page.
            if (pageInfoBean.isFirstPage()) {
                messageAdapter.setList(tinformationVideoVoList);
            } else {
                messageAdapter.addData(tinformationVideoVoList);
            }
            // For example, with page size 20, a reply of 12 items ends load-more. A reply of 20
            // items ends it only when the total page count is not above the current page, and
            // otherwise marks load-more complete for another page.
            if (tinformationVideoVoList.size() < pageInfoBean.getPageSize() || platformNoticeBeans.getTotalPage() <= pageInfoBean.getPage()) {
                messageAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                messageAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // The empty view is checked after showContentView, so an empty first page hides the
            // list again.
            if (messageAdapter.getData().size() == 0) {
                showEmptyView();
            }
            // The page only advances while pages remain, so load-more never asks beyond the total
            // page count.
            if (platformNoticeBeans.getTotalPage() > pageInfoBean.getPage()) {
                pageInfoBean.nextPage();
            }
        }
    }

    /**
     * Stops the refresh spinner and marks load-more as failed; the page is left unchanged, so a
     * retry asks for the same page again.
     */
    @Override
    public void requestPlatformMessageFail(String message) {
        refreshLayout.refreshComplete();
        messageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        messageAdapter.getLoadMoreModule().loadMoreFail();
    }

    private void showContentView() {
        refreshLayout.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        refreshLayout.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.icon_platform_msg_empty);
    }

    @Override
    public void onSquareVideoDetailSuccess(DynamicBean movieBeanDTO) {
        MovieBeanDTO movieBean = MovieSearchActivity.generateMovieBean(movieBeanDTO);
        // Only a value of 1 goes through the calibration check; any other value opens the detail
        // screen with the same extras at once.
        if(movieBeanDTO.getIs3d()==1){
         getOnlineVideo(movieBean);
        }else {
           Bundle extras=new Bundle();
           extras.putInt("enterDetailType", 1);
           extras.putSerializable("moviePlayerBean", movieBean);
                 startActivity(MovieDetailActivity.class,extras);
        }

    }

    @Override
    public void onVideoDetailFail() {
        ToastUtil.showShortTimeMsg(getString(R.string.video_is_none));
    }
    private void  getOnlineVideo(MovieBeanDTO movieBean) {
        // When the boolean preference under key "jiaozhun" is true, the detail screen opens
        // without a prompt; a missing key counts as false.
        if (SharedPrefsUtil.getValue(getContext(), "jiaozhun", false)) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getContext(), MovieDetailActivity.class);
            bundle.putInt("enterDetailType", 1);
            bundle.putSerializable("moviePlayerBean", movieBean);
            intent.putExtras(bundle);
            startActivity(intent);

        } else {
            activeDia(movieBean);
        }

    }
    /**
     * The listener is set again on each call, so the buttons always act on the movie from the
     * latest tap.
     */
    private void activeDia(MovieBeanDTO movieBean) {
        if (activeDialog == null)
            activeDialog = new ActiveCalibrationDialog(getContext());
        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                activeDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(getActivity(), MirrorCalibrationActivity.class);
                startActivity(intent);

            }

            @Override
            public void onClickYesBtn() {
                // Yes closes the dialog and opens the detail screen with the same extras as the
                // direct path.
                activeDialog.dismiss();

                Bundle bundle = new Bundle();
                Intent intent = new Intent(getContext(), MovieDetailActivity.class);
                bundle.putInt("enterDetailType", 1);
                bundle.putSerializable("moviePlayerBean", movieBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        activeDialog.show();
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_layout_platform_message;
    }

    @Override
    protected void initData() {

    }
}
