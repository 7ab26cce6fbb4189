/*
 * Shows a paged list of followed users or of fans, chosen by the "fanOrFocus" extra: 0 loads the
 * focus list and any other value loads the fans list. fansCurrentPage is shared by load-more,
 * pull-to-refresh and the presenter callbacks, which append to or replace fansBeanList and the
 * adapter data. The follow button on a row calls follow or cancel. Its callbacks update the
 * remembered bean and redraw only that row. Tapping a row's photo or name opens the author page,
 * or the login screen when not logged in.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.FansBean;
import com.ixnerel.videos.model.bean.bean.FansOrFocusResponse;
import com.ixnerel.videos.presenter.FansPresenter;
import com.ixnerel.videos.presenter.impl.FansPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.view.FansView;
import com.ixnerel.videos.view.adapter.FansOrFocusAdapter;
import com.ixnerel.videos.view.adapter.OnFollowClickListener;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.ixnerel.videos.view.widget.MovieLinearLayoutManager;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 创作者关注页面，根据enterType判断是粉丝还是关注点
 */
public class FansActivity extends BaseActivity implements FansView {

    /**
     * These view fields are assigned by FansActivity_ViewBinding.
     */
    @BindView(R.id.rv_fans)
    BetterRecyclerView rvFans;
    @BindView(R.id.crl_fans)
    CommonRefreshLayout crlFans;
    @BindView(R.id.iv_no_fans)
    ImageView ivNoFans;

    /**
     * Read in initIntent before initView and initData, which both branch on it.
     */
    private int enterType = 0;  //判断是粉丝还是关注点 0:我的关注 1:我的粉丝
    private FansPresenter fansPresenter;
    private FansOrFocusAdapter mAdapter;
    /**
     * The bean and row position of the latest follow click, read back by the follow and cancel
     * callbacks.
     */
    private FansBean mFansBean;
    /**
     * Starts at 1. Refresh resets it to 1, load-more increments it, and a failed later page steps
     * it back.
     */
    private int fansCurrentPage = 1;
    /**
     * Taken from each response and compared with fansCurrentPage to decide whether load-more
     * requests another page.
     */
    private int totalPage;  //页数
    private int followClickPosition;
    /**
     * Passed to the adapter at construction. fansListSuccess keeps it in step with the adapter
     * data and uses it for the empty state.
     */
    private List<FansBean> fansBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        // enterType must be read first because the title, empty image and request type depend on
        // it.
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        enterType = getIntent().getIntExtra("fanOrFocus", 0);
    }

    private void initData() {
        if (enterType == 0) {
            fansPresenter.getFocusList(fansCurrentPage);
        } else {
            fansPresenter.getFansList(fansCurrentPage);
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

    private void initView() {
        if (mAdapter == null) {
            mAdapter = new FansOrFocusAdapter(this, fansBeanList);
        }
        if (fansPresenter == null) {
            fansPresenter = new FansPresenterImpl(this);
        }
        if (enterType == 0) {
            setMyTitle(getString(R.string.my_fans));
            ivNoFans.setImageResource(R.drawable.pic_no_fans); //设置没有数据时图片为没有粉丝
        } else {
            setMyTitle(getString(R.string.my_focus));
            ivNoFans.setImageResource(R.drawable.pic_no_focus); //设置没有数据时图片为没有关注
        }

        rvFans.setLayoutManager(new MovieLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvFans.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with totalPage 3 and page 2, page 3 is requested. At page 3,
                // load-more is ended instead.
                if (totalPage > fansCurrentPage) {
                    fansCurrentPage++;
                    initData();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more does not fire by itself when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        if (crlFans != null) {
            crlFans.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Refresh empties the local list and restarts at page 1. The adapter data is
                    // replaced when that page arrives.
                    if (fansBeanList != null) {
                        fansBeanList.clear();
                    }
                    fansCurrentPage = 1;
                    initData();
                }
            });
        }

        mAdapter.setFollowListener(new OnFollowClickListener() {
            @Override
            public void onFollowClick(int position) {
                followClickPosition = position;
                // The bean is taken from the adapter's current data, so the callbacks edit the
                // same object the row displays.
                mFansBean = mAdapter.getData().get(position);
                followCreator(mFansBean);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_fans_photo: //跳转到创作者
                    case R.id.tv_fans_name: //跳转到创作者
                        // Opening an author page requires login, so logged-out users are sent to
                        // VerifyCodeLoginActivity instead.
                        if (!App.isLogin) {
                            startActivity(VerifyCodeLoginActivity.class);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("jump_author_id", mAdapter.getData().get(position).getUserId());
                        startActivity(AuthorDetailActivity.class, bundle);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    //获取粉丝列表
    private void getFansList() {
        fansPresenter.getFansList(fansCurrentPage);
    }

    /**
     * 关注Or取消关注创作者
     * @param fansBean
     */
    private void followCreator(FansBean fansBean) {
        getLoadingProgress().show();
        // getIsFollow() of 0 follows and any other value cancels. The progress shown above is
        // dismissed in every follow or cancel callback.
        if (fansBean.getIsFollow() == 0) { //关注创作者
            fansPresenter.followUser(fansBean.getUserId());
        } else { //取消关注创作者
            fansPresenter.cancelFocus(fansBean.getUserId());
        }
    }

    @Override
    public void fansListSuccess(FansOrFocusResponse fansOrFocus) {
        if (crlFans != null) {
            crlFans.refreshComplete();
        }
        // Load-more is re-enabled on each successful response, including page 1 after a refresh.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);

        this.totalPage = fansOrFocus.getTotalPage();
        List<FansBean> fansOrFocusList = fansOrFocus.getFocusAndFansNumsVo();
        // A null list returns after the refresh has finished and totalPage is stored, leaving the
        // list and the empty state untouched.
        if (fansOrFocusList == null || mAdapter == null) {
            return;
        }
        // Page 1 replaces both the local list and the adapter data. Later pages append the same
        // items to both.
        if (fansCurrentPage == 1) {
            if (fansBeanList != null) { //清空数据，重新加载
                fansBeanList.clear();
                fansBeanList.addAll(fansOrFocusList);
                mAdapter.setNewInstance(fansOrFocusList);
            }
        } else {
            fansBeanList.addAll(fansOrFocusList);
            mAdapter.addData(fansOrFocusList);
        }

        // With no items, the placeholder image shows and the whole refresh layout is hidden.
        if (fansBeanList.isEmpty()) {
            ivNoFans.setVisibility(View.VISIBLE);
            crlFans.setVisibility(View.GONE);
        } else {
            ivNoFans.setVisibility(View.GONE);
            crlFans.setVisibility(View.VISIBLE);
        }

        // A page of fewer than 10 items is treated as the last one. For example, 7 items ends
        // load-more even if totalPage is larger.
        if (fansOrFocusList.size() < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void fanListFail() {
        if (crlFans != null) {
            crlFans.refreshComplete();
        }
        // Stepping back lets the next load-more retry the same page. Page 1 is never decremented.
        if (fansCurrentPage > 1) {
            fansCurrentPage--;
        }
        mAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onFollowSuccess() {
        getLoadingProgress().dismiss();
        // The stored bean is changed in place and only the clicked row is redrawn.
        mFansBean.setIsFollow(1);
        mAdapter.notifyItemChanged(followClickPosition); //通知点击位置刷新数据
    }

    @Override
    public void onFollowFail() {
        getLoadingProgress().dismiss();
    }

    @Override
    public void onCancelSuccess() {
        getLoadingProgress().dismiss();
        mFansBean.setIsFollow(0);
        mAdapter.notifyItemChanged(followClickPosition); //通知点击位置刷新数据
    }

    @Override
    public void onCancelFail() {
        getLoadingProgress().dismiss();
    }

}
