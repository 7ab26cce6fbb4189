/*
 * Shows the user's uploaded videos in a paged, pull-to-refresh RecyclerView and lets them play,
 * delete or change the status of each one. Requests go out through the presenter using the page
 * and page size held in pageInfoBean. The presenter answers through the MyUpLoadVideoView
 * callbacks, which fill the adapter and move the page forward. A tap opens the player, or a
 * calibration dialog when the stored jiaozhun flag is false. A long press stores longClickPosition
 * and opens a popup whose actions lead to confirmations and presenter calls, and the success
 * callbacks later use that stored position to update or remove the row.
 */
package com.ixnerel.videos.view.activity.upload_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.MyUpVideoBean;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.bean.UpVideoBean;
import com.ixnerel.videos.presenter.MyUpLoadVideoPresenter;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.MyUpLoadVideoPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieASPPlayActivity;
import com.ixnerel.videos.view.activity.view.MyUpLoadVideoView;
import com.ixnerel.videos.view.adapter.MyUpVideoAdapter;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.dialog.MyVideoDialog;
import com.ixnerel.videos.view.dialog.TipSureCancelDialog;
import com.ixnerel.videos.view.widget.CustomLoadMoreView;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyUpLoadVideoActivity extends BaseActivity implements MyUpLoadVideoView {
    @BindView(R.id.refresh_layout)
    CommonRefreshLayout commonRefreshLayout;
    @BindView(R.id.rv_my_video)
    RecyclerView rvMyVideo;
    @BindView(R.id.iv_my_video_empty)
    ImageView ivMyVideoEmpty;
    /**
     * Holds the page counter shared by the first load, load-more and refresh; only
     * onRequestUpVideoSuc advances it and only a refresh resets it.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();

    private MyUpVideoAdapter upVideoAdapter;
    private MyUpLoadVideoPresenter upLoadVideoPresenter;
    private List<UpVideoBean> upVideoBeanList;
    private MyVideoDialog videoDialog;
    /**
     * Row chosen by the last long press; the operate and delete callbacks carry no position, so
     * they rely on this value to know which row to change.
     */
    private int longClickPosition;
    private TipSureCancelDialog delSureDialog;
    private ActiveCalibrationDialog activeDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_up_load_video);
        setMyTitle(getString(R.string.my_up_video));

        // Runs before the presenter is built and before the first request is sent.
        ServiceManager.initialize(this);
        if (upLoadVideoPresenter == null) {
            upLoadVideoPresenter = new MyUpLoadVideoPresenterImpl(this);
        }

        upVideoBeanList = new ArrayList<>();
        upVideoAdapter = new MyUpVideoAdapter(upVideoBeanList);
        rvMyVideo.setLayoutManager(new LinearLayoutManager(this));
        rvMyVideo.setAdapter(upVideoAdapter);
        upVideoAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the row in the adapter; the popup's dismiss listener later clears the mark
                // with -1.
                upVideoAdapter.setLongClickPosition(position);
                longClickPosition = position;
                showCtrDialog(view, position);

                return false;
            }
        });
        upVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                getOnlineVideo(position);
            }
        });


        // The first page is requested only after the adapter and both paging handlers are set up.
        initReRefresh();
        initLoadMore();
        if (upLoadVideoPresenter != null) {
            upLoadVideoPresenter.requestMyUpVideo(this.pageInfoBean.getPage(), this.pageInfoBean.getPageSize());
        }
    }

    /**
     * Reads the row from the adapter's data and launches the player directly when the jiaozhun
     * preference is true, otherwise hands over to activeDia. Example: a row named "sid_demo" with
     * is3d 1 sends type2dor3d 1 and isSidVideo true.
     */
    private void getOnlineVideo(int position) {
        UpVideoBean upVideoBean = upVideoAdapter.getData().get(position);
        //正常校准后为true，否则为false
        boolean jiaoZhunFlag = SharedPrefsUtil.getValue(this, "jiaozhun", false);
        if (jiaoZhunFlag) {
            Intent intent = new Intent(this, MovieASPPlayActivity.class);
            intent.putExtra("playType", "online");
            intent.putExtra("urlOrPath", upVideoBean.getUploadVideo());
            intent.putExtra("playName", upVideoBean.getName());
            intent.putExtra("uploadWatchTimeFlag", false);
            if (upVideoAdapter.getData().get(position).getIs3d() == 1) {
                intent.putExtra("type2dor3d", 1);
            } else {
                intent.putExtra("type2dor3d", 0);
            }
            if (upVideoBean.getName().contains("sid_") || upVideoBean.getName().contains("SID_")) {
                intent.putExtra("isSidVideo", true);
            }

            startActivity(intent);
        } else {
            activeDia(upVideoBean, jiaoZhunFlag);
        }
    }

    /**
     * Reuses one dialog but sets a fresh listener on every call, so the buttons act on the
     * movieBean and flag passed this time rather than on those from the first call.
     */
    private void activeDia(UpVideoBean movieBean, boolean jiaoZhunFlag) {
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(this);
        }
        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                activeDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(MyUpLoadVideoActivity.this, MirrorCalibrationActivity.class);
                startActivity(intent);
            }

            @Override
            public void onClickYesBtn() {
                activeDialog.dismiss();
                if (!jiaoZhunFlag) {
                    // 校准不成功
                    ToastUtil.showLongTimeMsg(R.string.ple_jiaozhun_3d);
                    return;
                }

                Intent intent = new Intent(MyUpLoadVideoActivity.this, MovieASPPlayActivity.class);
                intent.putExtra("playType", "online");
                intent.putExtra("urlOrPath", movieBean.getUploadVideo());
                intent.putExtra("playName", movieBean.getName());
                if (movieBean.getIs3d() == 1) {
                    intent.putExtra("type2dor3d", 1);
                } else {
                    intent.putExtra("type2dor3d", 0);
                }
                startActivity(intent);
            }
        });
        activeDialog.show();
    }

    /**
     * Load-more asks for whatever page pageInfoBean currently holds, which onRequestUpVideoSuc has
     * already moved forward after the last successful load.
     */
    private void initLoadMore() {
        upVideoAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
        upVideoAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (upLoadVideoPresenter != null) {
                    upLoadVideoPresenter.requestMyUpVideo(pageInfoBean.getPage(), pageInfoBean.getPageSize());
                }
            }
        });
        // Auto load-more fires when the list is scrolled to its end, and disabling it for a page
        // that does not fill the screen keeps a short first page from triggering an extra request.
        upVideoAdapter.getLoadMoreModule().setAutoLoadMore(true);
        upVideoAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void initReRefresh() {
        commonRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Rewinds the counter so the response counts as the first page and replaces the
                // list instead of being appended to it.
                pageInfoBean.reset();
                if (upLoadVideoPresenter != null) {
                    upLoadVideoPresenter.requestMyUpVideo(pageInfoBean.getPage(), pageInfoBean.getPageSize());
                }
            }
        });
    }

    /**
     * Anchors the popup above the long-pressed row, centred horizontally on it.
     */
    private void showCtrDialog(View view, int position) {
        if (videoDialog == null) {
            videoDialog = new MyVideoDialog(this);
        }
        videoDialog.setData(upVideoAdapter.getData().get(position));
        videoDialog.setOnTvClickListener(new MyVideoDialog.OnTvClickListener() {
            @Override
            public void onDel(View v, int movieId) {
                videoDialog.dismiss();
                showDelSureDialog(movieId);
            }

            @Override
            public void onCtr(View v, int movieId, String status) {
                videoDialog.dismiss();
                showCtrSureDialog(movieId, status);
            }
        });

        // Example: a row at screen position (100, 500), 300 wide and 80 high, with a popup 200
        // wide and 150 high, gives x = 100 + 150 - 100 = 150 and y = 500 - 150 - 40 = 310.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        videoDialog.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0] + view.getWidth() / 2 - videoDialog.getWidth() / 2,
                location[1] - videoDialog.getHeight() - view.getHeight() / 2
        );
        // Dropping videoDialog on dismiss makes the next long press build a new popup, and -1
        // clears the adapter's long-press mark.
        videoDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                upVideoAdapter.setLongClickPosition(-1);
                videoDialog = null;
            }
        });
    }

    /**
     * Status "0" needs confirmation and then requests "1"; any other status requests "0" straight
     * away with no dialog.
     */
    private void showCtrSureDialog(int movieId, String status) {
        // 0-上架   1-下架
        if ("0".equals(status)) {
            // delSureDialog is shared with the delete confirmation, and setData replaces its text
            // and click listener each time, so whichever method ran last decides what the button
            // does.
            if (delSureDialog == null) {
                delSureDialog = new TipSureCancelDialog(this, DisplayUtils.getScreenWidth(this, 0.7));
            }
            delSureDialog.setData(getString(R.string.video_ctr_down), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (upLoadVideoPresenter != null) {
                        upLoadVideoPresenter.requestOperateVideo(movieId, "1");
                    }
                }
            });
            delSureDialog.show();
        } else {
            if (upLoadVideoPresenter != null) {
                upLoadVideoPresenter.requestOperateVideo(movieId, "0");
            }
        }
    }

    /**
     * Confirming dismisses the dialog and then asks the presenter to delete movieId; the row is
     * removed only later, in onRequestDelVideoSuc.
     */
    private void showDelSureDialog(int movieId) {
        if (delSureDialog == null) {
            delSureDialog = new TipSureCancelDialog(this, DisplayUtils.getScreenWidth(this, 0.7));
        }
        delSureDialog.setData(getString(R.string.del_sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delSureDialog != null) {
                    delSureDialog.dismiss();
                }
                if (upLoadVideoPresenter != null) {
                    upLoadVideoPresenter.requestDelVideo(movieId);
                }
            }
        });
        delSureDialog.show();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // White bars with dark icons and text keep them readable against the white page.
        ImmersionBar
                .with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onRequestUpVideoSuc(MyUpVideoBean upVideoBeans) {
        // The refresh indicator is stopped and load-more is re-enabled first, so neither stays
        // stuck whichever path below returns.
        commonRefreshLayout.refreshComplete();
        upVideoAdapter.getLoadMoreModule().setEnableLoadMore(true);
        List<UpVideoBean> movieList = upVideoBeans.getList();
        int totalPage = upVideoBeans.getTotalPage();
        // A null list ends load-more, shows the empty view on the first page and returns before
        // the page counter moves.
        if (movieList == null) {
            if (pageInfoBean.isFirstPage()) {
                showEmptyView();
            }
            upVideoAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        }
        showContentView();
        // The first page replaces the adapter contents so a refresh discards the old rows; later
        // pages are appended.
        if (pageInfoBean.isFirstPage()) {
            upVideoAdapter.setList(movieList);
        } else {
            upVideoAdapter.addData(movieList);
        }

        // A short page, or the last page, marks the end of the data. For example, with a page size
        // of 10, a response of 7 items ends load-more.
        if (movieList.size() < pageInfoBean.getPageSize() || pageInfoBean.getPage() >= totalPage) {
            upVideoAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            upVideoAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // A first page that arrives as an empty list still ends on the empty view, undoing
        // showContentView above.
        if (upVideoAdapter.getData().size() == 0) {
            showEmptyView();
        }

        // The counter moves only while pages remain: with totalPage 3, page 2 becomes 3, while
        // page 3 stays at 3.
        if (pageInfoBean.getPage() < totalPage) {
            pageInfoBean.nextPage();
        }
    }

    private void showContentView() {
        ivMyVideoEmpty.setVisibility(View.GONE);
        rvMyVideo.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        ivMyVideoEmpty.setVisibility(View.VISIBLE);
        rvMyVideo.setVisibility(View.GONE);
    }

    @Override
    public void onRequestUpVideoFail(String msg) {
        // The page counter stays as it was, so the retry offered after loadMoreFail asks for the
        // same page again.
        commonRefreshLayout.refreshComplete();
        upVideoAdapter.getLoadMoreModule().setEnableLoadMore(true);
        upVideoAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onRequestOperateVideoSuc(UpVideoBean bean) {
        // Flips the stored row between "0" and "1" locally instead of reloading, and redraws only
        // that row.
        if (upVideoBeanList.get(longClickPosition).getStatus().equals("0")) {
            upVideoBeanList.get(longClickPosition).setStatus("1");
        } else {
            upVideoBeanList.get(longClickPosition).setStatus("0");
        }
        upVideoAdapter.notifyItemChanged(longClickPosition);
    }

    /**
     * A failed status change leaves the row as it was.
     */
    @Override
    public void onRequestOperateVideoFail(String msg) {

    }

    @Override
    public void onRequestDelVideoSuc(UpVideoBean bean) {
        // The size check keeps a stale position, such as one past the end after a refresh
        // shortened the list, from throwing.
        if (upVideoBeanList.size() > longClickPosition) {
            upVideoBeanList.remove(longClickPosition);
            upVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A failed delete leaves the list unchanged.
     */
    @Override
    public void onRequestDelVideoFail(String msg) {

    }
}
