/*
 * Shows a paged list of dynamic entries for one classify id, with pull-to-refresh, automatic
 * load-more, follow toggling and a detail screen per item. pageInfoBean holds the page to request
 * next. Every full reload resets it before calling loadMoreDynamic, and onDynamicSuccess replaces
 * or appends by isFirstPage, then advances it. Opening an item records playPosition; on a later
 * onResume the entry there is fetched again and swapped in by onSquareVideoDetailSuccess, unless
 * isVisibleHint shows a full load was just started. Follow results rewrite isFollow on every entry
 * by the tapped user.
 */
package com.ixnerel.videos.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.model.bean.bean.DynamicResponse;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.eventbus.EventDynamic;
import com.ixnerel.videos.presenter.DynamicChildPresenter;
import com.ixnerel.videos.presenter.impl.DynamicChildPresenterImpl;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieSearchActivity;
import com.ixnerel.videos.view.activity.personal_model.AuthorDetailActivity;
import com.ixnerel.videos.view.activity.view.DynamicChildView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DynamicChildFragment extends BaseFragment implements DynamicChildView {
    @BindView(R.id.rv_dynamic)
    BetterRecyclerView rvDynamic;
    @BindView(R.id.crl_dynamic)
    CommonRefreshLayout crlDynamic;

    /**
     * Read from the "squareClassifyId" argument, so the fragment must be created through
     * newInstance; without arguments getArguments() is null and the read throws.
     */
    private int parentsId;
    private List<DynamicBean> dynamicBeans = new ArrayList<>();
    private DynamicAdapter dynamicAdapter;
    private DynamicChildPresenter dynamicChildPresenter;
    private ActiveCalibrationDialog activeDialog;

    /**
     * Page cursor shared by every load path; reset() starts over at the first page, and nextPage()
     * is called only after a successful reply.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    /**
     * -1 means no item has been opened since the list was last loaded from the first page.
     * Otherwise it is the adapter index onResume refreshes and onSquareVideoDetailSuccess replaces.
     */
    private int playPosition = -1;
    /**
     * True right after initData or a visibility change starts a full load; cleared by onPause and
     * by an item click. While true, onResume skips the detail refresh.
     */
    private boolean isVisibleHint = false;
    /**
     * Entry whose follow button was tapped last; changeUserFocusData reads its user id when the
     * follow or cancel reply arrives.
     */
    private DynamicBean followClickDynamic;

    public static DynamicChildFragment newInstance(int classifyId) {
        DynamicChildFragment fragment = new DynamicChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("squareClassifyId", classifyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_dynamic_child;
    }

    @Override
    protected void initData() {
        parentsId = getArguments().getInt("squareClassifyId");
        if (dynamicChildPresenter == null) {
            dynamicChildPresenter = new DynamicChildPresenterImpl(this);
        }
        // Set alongside the reload so an onResume that runs while the flag is still set does not
        // also fetch a single detail.
        isVisibleHint = true;
        pageInfoBean.reset();
        loadMoreDynamic();
    }

    @Subscribe
    public void onEventDynamic(EventDynamic eventDynamic) {
        pageInfoBean.reset();
        loadMoreDynamic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause; EventBus throws if the same subscriber is
        // registered twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        if (isVisibleHint) return;
        // For example, tapping item 3 sets playPosition to 3 and clears isVisibleHint. Returning
        // from the detail screen fetches entry 3's videoId, and the reply replaces index 3.
        if (playPosition != -1 && dynamicAdapter != null && dynamicChildPresenter != null) {
            dynamicChildPresenter.getDynamicDetail(String.valueOf(dynamicAdapter.getData().get(playPosition).getVideoId()));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleHint = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        dynamicChildPresenter = new DynamicChildPresenterImpl(this);
        dynamicAdapter = new DynamicAdapter(dynamicBeans, getContext());
        rvDynamic.setLayoutManager(new MovieLinearLayoutManager(getContext(), BetterRecyclerView.VERTICAL, false));
        rvDynamic.setAdapter(dynamicAdapter);
        dynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreDynamic();
            }
        });
        // Load-more fires when the list is scrolled to its end, but not when the loaded items do
        // not fill the screen.
        dynamicAdapter.getLoadMoreModule().setAutoLoadMore(true);
        dynamicAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        if (crlDynamic != null) {
            crlDynamic.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Pull-to-refresh starts over, so the reply takes the first-page branch and
                    // replaces the list.
                    pageInfoBean.reset();
                    loadMoreDynamic();
                }
            });
        }
        dynamicAdapter.setOnFollowClickListener(new OnFollowClickListener() {
            @Override
            public void onFollowClick(int position) {
                // Positions at or past the end of the data are ignored.
                if (dynamicAdapter.getData().size() <= position) return;
                followClickDynamic = dynamicAdapter.getData().get(position);
                followCreator(followClickDynamic);
            }
        });
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (dynamicAdapter.getData().size() <= position) return;
                // Cleared so that returning from the detail screen lets onResume refresh the
                // opened entry.
                isVisibleHint = false;
                MovieBeanDTO movieBeanDTO = MovieSearchActivity.generateMovieBean(dynamicAdapter.getData().get(position));
                // Status "1" goes through the preference and calibration check; any other status,
                // empty included, opens the detail screen directly.
                if (!TextUtils.isEmpty(movieBeanDTO.getStatus())
                        && "1".equals(movieBeanDTO.getStatus())) {
                    getOnlineVideo(movieBeanDTO, position);
                } else {
                    playPosition = position;
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(getContext(), MovieDetailActivity.class);
                    bundle.putInt("enterDetailType", 1);
                    bundle.putSerializable("moviePlayerBean", movieBeanDTO);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        dynamicAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_dynamic_head:
                    case R.id.layout_user:
                        Bundle bundle = new Bundle();
                        // The head image and the user row both open the author page for that
                        // entry's user id.
                        bundle.putString("jump_author_id", dynamicAdapter.getData().get(position).getUserId());
                        startActivity(AuthorDetailActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void getOnlineVideo(MovieBeanDTO movieBeanDTO, int position) {
        if (SharedPrefsUtil.getValue(getAttachedContext(), "jiaozhun", false)) {
            // Mirrors DevelopFragment's check but sends enterDetailType 1 and records the position
            // for the refresh on resume.
            playPosition = position;
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getContext(), MovieDetailActivity.class);
            bundle.putInt("enterDetailType", 1);
            bundle.putSerializable("moviePlayerBean", movieBeanDTO);
            intent.putExtras(bundle);
            startActivity(intent);
            return;
        }
        activeDia(movieBeanDTO, position);
    }

    private void activeDia(MovieBeanDTO movieBeanDTO, int position) {
        // The dialog is reused and its listener replaced, so each button uses this call's movie
        // and position. Cancel leaves playPosition unchanged.
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(getContext());
        }
        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                activeDialog.dismiss();
                Intent mirrorIntent = new Intent();
                mirrorIntent.setClass(getAttachedContext(), MirrorCalibrationActivity.class);
                startActivity(mirrorIntent);
            }

            @Override
            public void onClickYesBtn() {
                activeDialog.dismiss();
                playPosition = position;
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

    private void followCreator(DynamicBean dynamicBean) {
        showLoadDialog();
        // An isFollow of 0 sends a follow request; any other value sends a cancel, e.g. 1 becomes
        // an unfollow.
        if (dynamicBean.getIsFollow() == 0) {
            dynamicChildPresenter.followUser(dynamicBean.getUserId());
            return;
        }
        dynamicChildPresenter.cancelFocus(dynamicBean.getUserId());
    }

    private void loadMoreDynamic() {
        // Requests whatever page pageInfoBean holds now; the result comes back through
        // onDynamicSuccess or onDynamicFail.
        dynamicChildPresenter.getDynamic(parentsId, pageInfoBean.getPage());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before initData, so it sets up parentsId and the presenter
        // itself.
        parentsId = getArguments().getInt("squareClassifyId");
        if (dynamicChildPresenter == null) {
            dynamicChildPresenter = new DynamicChildPresenterImpl(this);
        }
        // Before initView the hint only marks the page visible: initData loads its first page.
        if (isVisibleToUser && dynamicAdapter != null) {
            isVisibleHint = true;
            pageInfoBean.reset();
            loadMoreDynamic();
        }
    }

    @Override
    public void onDynamicSuccess(DynamicResponse dynamicResponse) {
        // The refresh indicator is stopped on both success and failure.
        if (crlDynamic != null) crlDynamic.refreshComplete();
        dynamicAdapter.getLoadMoreModule().setEnableLoadMore(true);
        List<DynamicBean> dynamicBeans = dynamicResponse.getList();
        if (dynamicBeans == null || dynamicAdapter == null) return;
        // A first-page reply replaces the list and drops playPosition, since old indices no longer
        // match the new data.
        if (pageInfoBean.isFirstPage()) {
            playPosition = -1;
            dynamicAdapter.setNewInstance(dynamicBeans);
        } else {
            dynamicAdapter.addData(dynamicBeans);
        }
        // Loading ends on a short page or on the last page. With a page size of 10, a reply of 7
        // items ends it, and so does a full page 2 when totalPage is 2.
        if (dynamicBeans.size() < pageInfoBean.getPageSize() || dynamicResponse.getTotalPage() <= pageInfoBean.getPage()) {
            dynamicAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            dynamicAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // The cursor moves on only while pages remain, so it never passes totalPage.
        if (dynamicResponse.getTotalPage() > pageInfoBean.getPage()) {
            pageInfoBean.nextPage();
        }
    }

    @Override
    public void onDynamicFail() {
        if (crlDynamic != null) crlDynamic.refreshComplete();
        dynamicAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The page is not advanced on failure, so a retry from the load-more footer asks for the
        // same page again.
        dynamicAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onVideoDetailFail(String errorMsg) {
    }

    @Override
    public void onSquareVideoDetailSuccess(DynamicBean dynamicBean) {
        // Runs only when an item was opened since the last first-page load; the reply replaces the
        // entry in place.
        if (dynamicBean != null && playPosition != -1) {
            dynamicAdapter.setData(playPosition, dynamicBean);
        }
    }

    @Override
    public void onFollowSuccess() {
        dismissLoadDialog();
        // Every entry by the same user gets the new value, so all of their rows show it after
        // notifyDataSetChanged.
        changeUserFocusData(1);
        dynamicAdapter.notifyDataSetChanged();
        ToastUtil.showShortTimeMsg(getString(R.string.follow_suc));
    }

    /**
     * Matches by followClickDynamic's user id, so it must run only after a follow click has set
     * that field.
     */
    private void changeUserFocusData(int isFollow) {
        String userId = followClickDynamic.getUserId();
        for (int i = 0; i < dynamicAdapter.getData().size(); i++) {
            if (dynamicAdapter.getData().get(i).getUserId().equals(userId)) {
                dynamicAdapter.getData().get(i).setIsFollow(isFollow);
            }
        }
    }

    @Override
    public void onFollowFail() {
        dismissLoadDialog();
        ToastUtil.showShortTimeMsg(getString(R.string.follow_fail));
    }

    @Override
    public void onCancelSuccess() {
        dismissLoadDialog();
        // Zero marks the user as not followed, the value followCreator treats as needing a follow
        // request.
        changeUserFocusData(0);
        dynamicAdapter.notifyDataSetChanged();
        ToastUtil.showShortTimeMsg(getString(R.string.cancel_suc));
    }

    @Override
    public void onCancelFail() {
        dismissLoadDialog();
        ToastUtil.showShortTimeMsg(getString(R.string.cancel_fail));
    }
}
