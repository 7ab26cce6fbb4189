/*
 * Shows a paged feed of items from followed users and lets the user follow or unfollow their
 * authors. Pages are requested through FollowPresenter only when App.isLogin is set. Results come
 * back through onFollowDynamicSuccess or onFollowDynamicFail. dynamicCurrentPage is shared by
 * load-more, pull-to-refresh, resume and visibility changes; all but load-more reset it to 1.
 * Follow clicks store the item in mDynamicBean, and the presenter's callbacks use it to update
 * every item by that user.
 */
package com.ixnerel.videos.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.FollowDynamicResponse;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.presenter.FollowPresenter;
import com.ixnerel.videos.presenter.impl.FollowPresenterImpl;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieSearchActivity;
import com.ixnerel.videos.view.activity.personal_model.AuthorDetailActivity;
import com.ixnerel.videos.view.activity.view.SquareFollowView;
import com.ixnerel.videos.view.adapter.DynamicAdapter;
import com.ixnerel.videos.view.adapter.OnFollowClickListener;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.ixnerel.videos.view.widget.MovieLinearLayoutManager;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FollowFragment extends BaseFragment implements SquareFollowView {
    @BindView(R.id.tv_login_tips)
    TextView tvLoginTips;
    @BindView(R.id.rv_dynamic_follow)
    BetterRecyclerView rvDynamicFollow;
    @BindView(R.id.crl_dynamic_follow)
    CommonRefreshLayout crlDynamicFollow;
    @BindView(R.id.iv_no_dynamic)
    ImageView ivNoDynamic;
    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;

    private FollowPresenter followPresenter;

    /**
     * Once a page has arrived, this holds the same item objects as the adapter's list, in the same
     * order. Positions therefore index both, and setIsFollow here shows in the list after
     * notifyDataSetChanged.
     */
    private List<DynamicBean> dynamicBeans = new ArrayList<>();
    private DynamicAdapter dynamicAdapter;
    private ActiveCalibrationDialog activeDialog;
    /**
     * Set by a follow click; followCreator reads it, and later changeUserFocusData reads it again
     * when the presenter reports back.
     */
    private DynamicBean mDynamicBean;
    /**
     * Taken only from non-empty responses and compared against the next page in onLoadMore.
     */
    private int totalPage;

    /**
     * One-based number of the last page requested.
     */
    private int dynamicCurrentPage = 1;


    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    @Override
    protected void initData() {
        loadMoreDynamic();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
            // The presenter is created here as well as in loadMoreDynamic, because this callback
            // can come before the other setup. Visible and logged in restarts the feed at page 1;
            // visible and logged out shows the login tip; otherwise the tip is hidden if its view
            // is bound.
            if (followPresenter == null) {
                followPresenter = new FollowPresenterImpl(this);
            }
            if (App.isLogin && isVisibleToUser) {
                dynamicCurrentPage = 1;
                loadMoreDynamic();
            } else if (!App.isLogin && isVisibleToUser) {
                tvLoginTips.setVisibility(View.VISIBLE);
            } else {
                if (tvLoginTips != null) {
                    tvLoginTips.setVisibility(View.GONE);
                }
            }

        }

    @Override
    protected void initView() {
        // The adapter starts on dynamicBeans, but the first page later replaces its list through
        // setNewInstance.
        dynamicAdapter = new DynamicAdapter(dynamicBeans, getContext());
        rvDynamicFollow.setLayoutManager(new MovieLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDynamicFollow.setAdapter(dynamicAdapter);
        // 设置上下拉刷新通知
        dynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced only when the next page is within totalPage. Otherwise
                // load-more is ended.
                if (totalPage >= dynamicCurrentPage + 1) {
                    dynamicCurrentPage++;
                    loadMoreDynamic();
                } else {
                    dynamicAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }
        });

        // Pages load automatically near the end of the list, but not when the first page does not
        // fill the screen.
        dynamicAdapter.getLoadMoreModule().setAutoLoadMore(true);
        dynamicAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        if (crlDynamicFollow != null) {
            crlDynamicFollow.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Only the local list is cleared here; the adapter keeps showing its items
                    // until the page-1 response replaces them.
                    if (dynamicBeans != null) dynamicBeans.clear();
                    dynamicCurrentPage = 1;
                    loadMoreDynamic();
                }
            });
        }

        // 关注用户
        dynamicAdapter.setOnFollowClickListener(new OnFollowClickListener() {
            @Override
            public void onFollowClick(int position) {
                mDynamicBean = dynamicBeans.get(position);
                followCreator();
            }
        });

        //点击跳转动态视频播放页面
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Status "1" goes through the calibration check in getOnlineVideo; any other
                // status opens the detail screen directly with enterDetailType 1.
                MovieBeanDTO movieBeanDTO = MovieSearchActivity.generateMovieBean(dynamicAdapter.getData().get(position));
                if ("1".equals(movieBeanDTO.getStatus())) {
                    getOnlineVideo(movieBeanDTO);
                } else {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getContext(), MovieDetailActivity.class);
                    bundle.putInt("enterDetailType", 1);
                    bundle.putSerializable("moviePlayerBean", movieBeanDTO);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

        //点击跳转作者主页
        dynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the head image and the user layout open the author page, which receives the
                // item's user id under "jump_author_id".
                if (view.getId() == R.id.iv_dynamic_head || view.getId() == R.id.layout_user) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("jump_author_id", dynamicAdapter.getData().get(position).getUserId());
                    startActivity(AuthorDetailActivity.class, bundle);
                }
            }
        });


    }

    /**
     * 判断校准弹窗和跳转
     *
     * @param movieBeanDTO
     */
    private void getOnlineVideo(MovieBeanDTO movieBeanDTO) {

        // The stored flag defaults to false, so the dialog is shown until the flag has been saved
        // as true.
        Boolean aBoolean = SharedPrefsUtil.getValue(getActivityContext(), "jiaozhun", false);

        if (aBoolean) {
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getContext(), MovieDetailActivity.class);
            bundle.putInt("enterDetailType", 1);
            bundle.putSerializable("moviePlayerBean", movieBeanDTO);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            activeDia(movieBeanDTO);
        }

    }


    private void activeDia(MovieBeanDTO movieBeanDTO) {
        // The dialog is created once and reused. Its listener is replaced on every call, so the
        // buttons act on the latest movieBeanDTO: cancel opens MirrorCalibrationActivity and yes
        // opens the detail screen.
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(getContext());
        }
        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                activeDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(getActivityContext(), MirrorCalibrationActivity.class);
                startActivity(intent);
            }

            @Override
            public void onClickYesBtn() {
                activeDialog.dismiss();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getContext(), MovieDetailActivity.class);
                bundle.putInt("enterDetailType", 1);
                bundle.putSerializable("moviePlayerBean", movieBeanDTO);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        activeDialog.show();
    }

    private void loadMoreDynamic() {
        // When logged out nothing is requested, so callers that reset the page leave the shown
        // list untouched.
        if (App.isLogin) {
            if (followPresenter == null) {
                followPresenter = new FollowPresenterImpl(this);
            }
            followPresenter.getFollowDynamic(dynamicCurrentPage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the feed from the first page.
        dynamicCurrentPage = 1;
        loadMoreDynamic();
    }

    private void followCreator() {
        // The loading dialog shown here is dismissed by each of the four follow and cancel
        // callbacks. isFollow 0 sends a follow request; any other value sends a cancel.
        showLoadDialog();
        if (mDynamicBean.getIsFollow() == 0) {
            followPresenter.followUser(mDynamicBean.getUserId());
        } else {
            followPresenter.cancelFocus(mDynamicBean.getUserId());
        }
    }

    @Override
    public void onFollowDynamicSuccess(FollowDynamicResponse followDynamicResponse) {

        List<DynamicBean> currentList = followDynamicResponse.getUploadVideosVoList();
        // An empty first page shows the empty layout. Any empty page ends load-more and returns
        // before totalPage is updated.
        if (currentList.isEmpty()) {
            if (crlDynamicFollow != null) {
                crlDynamicFollow.refreshComplete();
            }
            // An empty page after the first keeps the items already shown and only ends load-more.
            if (dynamicCurrentPage == 1) {
                dynamicBeans.clear();
                dynamicAdapter.setNewInstance(currentList);
                crlDynamicFollow.setVisibility(View.GONE);
                ivNoDynamic.setVisibility(View.VISIBLE);
                layoutEmpty.setVisibility(View.VISIBLE);
            }
            dynamicAdapter.getLoadMoreModule().loadMoreEnd();
            return;
        } else {
            // A non-empty page brings the list back and hides both empty views.
            crlDynamicFollow.setVisibility(View.VISIBLE);
            layoutEmpty.setVisibility(View.GONE);
            ivNoDynamic.setVisibility(View.GONE);
        }

        if (crlDynamicFollow != null) {
            crlDynamicFollow.refreshComplete();
        }
        // Load-more is switched back on because an earlier empty page may have ended it.
        dynamicAdapter.getLoadMoreModule().setEnableLoadMore(true);

        totalPage = followDynamicResponse.getTotalPage();
        if (currentList != null && dynamicAdapter != null) {
            if (dynamicCurrentPage == 1) {   //加载第一页的时候
                if (dynamicBeans != null) {
                    dynamicBeans.clear();
                    dynamicBeans.addAll(currentList);
                    dynamicAdapter.setNewInstance(currentList);
                }
            } else {    //后续页的时候
                dynamicBeans.addAll(currentList);
                dynamicAdapter.addData(currentList);
            }
            // A page of 7 items ends loading; a page of 10 completes it, and onLoadMore then
            // checks totalPage before asking for more.
            if (currentList.size() < 10) {
                //状态更改为全部加载完成
                dynamicAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                //如果还有更多，就显示点击加载更多
                dynamicAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
    }


    @Override
    public void onFollowDynamicFail() {
        if (crlDynamicFollow != null) {
            crlDynamicFollow.refreshComplete();
        }
        // The page is stepped back so a retry asks for the same page. If page 3 fails, the count
        // returns to 2 and the next onLoadMore advances to 3 again. Page 1 stays at 1.
        if (dynamicCurrentPage > 1) {
            dynamicCurrentPage--;
        }
        dynamicAdapter.getLoadMoreModule().loadMoreFail();
    }

    /**
     * Sets isFollow on every item by the same user, since one user can have several items in the
     * feed.
     */
    private void changeUserFocusData(int status) {
        String userId = mDynamicBean.getUserId();
        for (int i = 0; i < dynamicBeans.size(); i++) {
            if (dynamicBeans.get(i).getUserId().equals(userId)) {
                dynamicBeans.get(i).setIsFollow(status);
            }
        }
    }

    @Override
    public void onFollowSuccess() {
        // After a follow succeeds, all of that user's items become 1 and the list is redrawn.
        dismissLoadDialog();
        changeUserFocusData(1);
        dynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowFail() {
        // A failed request only closes the dialog and leaves the follow state as it was.
        dismissLoadDialog();
    }

    @Override
    public void onCancelSuccess() {
        dismissLoadDialog();
        // After a cancel succeeds, all of that user's items become 0 and the list is redrawn.
        changeUserFocusData(0);
        dynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancelFail() {
        dismissLoadDialog();
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_follow;
    }
}
