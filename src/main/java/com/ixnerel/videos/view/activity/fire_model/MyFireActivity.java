/*
 * Shows the user's Fire list as a paged RecyclerView with pull-to-refresh, fetched through
 * MyFirePresenter and returned through the MyFireView callbacks getMyFireSuccess and
 * getMyFireFail. currentPage and totalPage are shared by the refresh handler, the load-more
 * listener and those callbacks. Refresh resets to page 1, load-more advances one page while
 * totalPage allows it, and a failure steps back a page. Tapping a row either opens
 * MovieDetailActivity at once or asks the presenter for a play permission, whose result comes back
 * with the row position through onRequestPermissionSuc or onRequestPermissionFail. The adapter's
 * detail click opens FireDetailActivity, or the login screen when the user is not logged in.
 */
package com.ixnerel.videos.view.activity.fire_model;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.MyFireBean;
import com.ixnerel.videos.model.bean.resp.MyFireResp;
import com.ixnerel.videos.presenter.MyFirePresenter;
import com.ixnerel.videos.presenter.impl.MyFirePresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.view.MyFireView;
import com.ixnerel.videos.view.adapter.MyFireAdapter;
import com.ixnerel.videos.view.dialog.OpenVipDialog;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.ixnerel.videos.view.widget.MovieLinearLayoutManager;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的Fire列表Activity
 */
public class MyFireActivity extends BaseActivity implements MyFireView, MyFireAdapter.FireDetailClick {

    //列表Rv
    @BindView(R.id.rv_my_fire)
    BetterRecyclerView rvMyFire;
    //列表下拉刷新布局
    @BindView(R.id.crl_my_fire)
    CommonRefreshLayout crlMyFire;
    @BindView(R.id.iv_fire_empty)
    ImageView ivFireEmpty;
    /**
     * 1-based page last requested; the load-more listener raises it before asking, getMyFireFail
     * lowers it again, and refresh sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Page count from the latest successful response; stays 0 until the first one arrives, and
     * load-more compares currentPage against it.
     */
    private int totalPage;
    private MyFireAdapter fireAdapter;
    private MyFirePresenter myFirePresenter;
    /**
     * Same list instance handed to the adapter in initInstance; the row click handler and
     * onRequestPermissionSuc index it by adapter position.
     */
    private List<com.ixnerel.videos.model.bean.bean.MyFireBean> fireBeans = new ArrayList<>();
    /**
     * Created lazily by showOpenVipDialog and set back to null when dismissed through its think
     * button.
     */
    private OpenVipDialog openVipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fire);
        // Order matters: initView wires fireAdapter and initData calls myFirePresenter, so both
        // must be created first.
        initInstance();
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initInstance() {
        if (fireAdapter == null) {
            fireAdapter = new MyFireAdapter(this, fireBeans, this);
        }
        if (myFirePresenter == null) {
            myFirePresenter = new MyFirePresenterImpl(this);
        }
    }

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

    /**
     * 初始化View
     */
    private void initView() {
        rvMyFire.setLayoutManager(new MovieLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvMyFire.setAdapter(fireAdapter);

        // Example: totalPage 3 and currentPage 3; the next load-more makes it 4, 3 >= 4 is false,
        // so no request is sent and loading ends.
        fireAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            currentPage++;
            if (totalPage >= currentPage) {
                initData();
            } else {
                fireAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });

        fireAdapter.getLoadMoreModule().setAutoLoadMore(true);
        fireAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        if (crlMyFire != null) {
            crlMyFire.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Clearing the shared list and notifying empties the screen before the new
                    // page 1 arrives; getMyFireSuccess then fills it with setList.
                    if (fireBeans != null) {
                        fireBeans.clear();
                        fireAdapter.notifyDataSetChanged();
                    }
                    currentPage = 1;
                    initData();
                }
            });
        }

        // Decides per row whether playback can start right away or needs a permission check; the
        // position travels through the presenter so the result can find the same row.
        fireAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyFireBean myFireBean = fireBeans.get(position);
            if ("1".equals(PaperUtils.readUserData().getEyevip())) {//VIP会员直接进入播放
                getOnlineVideo(myFireBean);
            } else {//先请求权限检测
                if (!TextUtils.isEmpty(myFireBean.getReport())) {//如果不为空，直接进行判断权限
                    if (TextUtils.equals(myFireBean.getReport(), "FREE") || TextUtils.equals(myFireBean.getReport(), "0")) {//如果是免费的视频，直接进入
                        getOnlineVideo(myFireBean);
                    } else {//需要权限进入
                        if (PaperUtils.readUserData() != null && !TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {//判断是不是VIP会员
                            // Reached only when eyevip is non-empty and not "1", so
                            // checkIntoVideoDetail ends in the presenter's permission check.
                            checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), myFireBean, position);//(验证VIP会员)
                        } else {
                            if (null != myFirePresenter) {
                                myFirePresenter.checkVideoLookPermission(myFireBean.getVideoId(), position);//检测播放权限
                            }
                        }
                    }
                } else {
                    // A row without a report value gets no free shortcut and goes through the same
                    // VIP or permission path as a paid one.
                    if (PaperUtils.readUserData() != null && !TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                        checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), myFireBean, position);
                    } else {
                        if (null != myFirePresenter) {
                            myFirePresenter.checkVideoLookPermission(myFireBean.getVideoId(), position);
                        }
                    }
                }
            }
        });
    }


    /**
     * 网络视频----待播放
     */
    private void getOnlineVideo(MyFireBean myFireBean) {
        Bundle bundle = new Bundle();
        // The detail screen gets the videoId in the id field, so the bean is changed in place
        // before it is serialized.
        myFireBean.setId(myFireBean.getVideoId());
        // enterDetailType is 1 for a row whose isPlatformVideo is 0, and 0 for any other value.
        bundle.putInt("enterDetailType", myFireBean.getIsPlatformVideo() == 0 ? 1 : 0);
        bundle.putSerializable("moviePlayerBean", myFireBean);
        startActivity(MovieDetailActivity.class, bundle);
    }

    /**
     * 根据是否为VIP验证跳到播放详情
     *
     * @param eyeVip                    用户vip状态
     * @param position                  position
     * @param movieBeanDTO              movieBeanDTO(适配器绑定的model)
     */
    private void checkIntoVideoDetail(String eyeVip, MyFireBean movieBeanDTO, int position) {
        if (movieBeanDTO == null) {
            return;
        }

        // Only "1" counts as VIP. Any other value triggers a permission check using getVideoId().
        if ("1".equals(eyeVip)) {//验证是否是VIP会员，如果是VIP会员直接跳详情
            getOnlineVideo(movieBeanDTO);
        } else {//不是VIP会员，请求权限
            if (null != myFirePresenter) {
                myFirePresenter.checkVideoLookPermission(movieBeanDTO.getVideoId(), position);//检测播放权限
            }
        }
    }

    /**
     * 初始化数据请求
     */
    private void initData() {
        myFirePresenter.getMyFireList(currentPage);
    }

    /**
     * Back closes this screen; the title's finish text opens the recycle history screen.
     */
    @OnClick({R.id.iv_back_my_title, R.id.tv_finish_my_title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_my_title:
                finish();
                break;
            case R.id.tv_finish_my_title:
                startActivity(MyRecycleHistoryActivity.class);
                break;
        }
    }

    @Override
    public void getMyFireFail() {
        if (crlMyFire != null) {
            crlMyFire.refreshComplete();
        }
        // Undoes the advance made by the load-more listener so the same page is asked again; page
        // 1 is never lowered. Example: page 3 fails, currentPage returns to 2, and the next
        // load-more requests 3.
        if (currentPage > 1) {
            currentPage--;
        }
        fireAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void getMyFireSuccess(MyFireResp myFireResp) {
        if (crlMyFire != null) {
            crlMyFire.refreshComplete();
        }
        // Load-more is switched back on after each success.
        fireAdapter.getLoadMoreModule().setEnableLoadMore(true);
        totalPage = myFireResp.getTotalPage();
        List<com.ixnerel.videos.model.bean.bean.MyFireBean> lists = myFireResp.getList();
        // A null list leaves the shown rows and load-more state as they were; only totalPage is
        // updated.
        if (lists != null && fireAdapter != null) {
            // Page 1 replaces whatever is shown; any later page appends.
            if (currentPage == 1) {
                fireAdapter.setList(lists);
            } else {
                fireAdapter.addData(lists);
            }
            // Fewer than 10 rows is read as the last page: a page of 7 ends load-more even if
            // totalPage is larger.
            if (lists.size() < 10) {
                fireAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                fireAdapter.getLoadMoreModule().loadMoreComplete();
            }

            // The empty image and the refresh layout swap visibility based on all rows the adapter
            // holds, not on this page alone.
            if (fireAdapter.getData().size() == 0) {
                ivFireEmpty.setVisibility(View.VISIBLE);
                crlMyFire.setVisibility(View.GONE);
            } else {
                crlMyFire.setVisibility(View.VISIBLE);
                ivFireEmpty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionSuc(Boolean isSuccess, int position) {
        // Looks up the row by the position sent with the permission request, then copies videoId
        // into id before opening the detail, as getOnlineVideo does.
        MyFireBean myFireBean = fireBeans.get(position);
        myFireBean.setId(myFireBean.getVideoId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("moviePlayerBean", myFireBean);
        startActivity(MovieDetailActivity.class, bundle);
    }

    @Override
    public void onRequestPermissionFail(String msg, int position) {
        // A refused permission check offers a VIP purchase instead of playback.
        showOpenVipDialog();
    }

    /**
     * 展示开通VIP弹框
     */
    private void showOpenVipDialog() {
        if (openVipDialog == null) {
            openVipDialog = new OpenVipDialog(this);
        }
        // The listener is set on every show, so a reused dialog still opens VipActivity from its
        // positive button.
        openVipDialog.setPositiveClickListener(new OpenVipDialog.OnClickListener() {
            @Override
            public void onClick() {
                startActivity(VipActivity.class);
            }

            @Override
            public void onClickThink() {
                if (openVipDialog != null) {
                    openVipDialog.dismiss();
                    openVipDialog = null;
                }
            }
        });
        openVipDialog.show();
    }

    @Override
    public void onFireDetailClick(MyFireBean myFireBean) {
        // Logged-out users are sent to the verify-code login screen instead of the Fire detail.
        if (!App.isLogin) {
            startActivity(VerifyCodeLoginActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("moviePlayerBean", myFireBean);
        startActivity(FireDetailActivity.class, bundle);
    }

}
