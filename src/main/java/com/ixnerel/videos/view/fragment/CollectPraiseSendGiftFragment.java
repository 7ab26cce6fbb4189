/*
 * Runs a like-collecting campaign screen: a header with the diamond total, the joiner count and
 * the user's own entry card, a paged and searchable list of joiners, and buttons to read the
 * rules, join and like an entry. initView builds the presenter, adapter and listeners, then
 * initData asks the presenter for the summary and the first joiner page, and the presenter answers
 * through the CollectPraiseSendGiftView callbacks below. pageInfoBean is the paging cursor they
 * share: each list request reads it, the joiner reply advances it, and a like, a join or an empty
 * search resets it to reload from the start.
 */
package com.ixnerel.videos.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftBean;
import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftUserBean;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.resp.CollectPraiseSendGiftUserResp;
import com.ixnerel.videos.presenter.CollectPraiseSendGiftPresenter;
import com.ixnerel.videos.presenter.impl.CollectPraiseSendGiftPresenterImpl;
import com.ixnerel.videos.view.activity.personal_model.AuthorDetailActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.view.CollectPraiseSendGiftView;
import com.ixnerel.videos.view.adapter.CollectPraiseGiftAdapter;
import com.ixnerel.videos.view.dialog.TitleSureCancelDialog;
import com.ixnerel.videos.view.dialog.WelfareNoticeDialog;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class CollectPraiseSendGiftFragment extends BaseFragment implements CollectPraiseSendGiftView {

    /**
     * Each view field below is filled from the layout's matching id by the binding class and set
     * back to null by its unbind, so the fields are only usable between those two points.
     */
    @BindView(R.id.tv_join_count)
    TextView tvJoinCount;
    @BindView(R.id.tv_total_diamond)
    TextView tvDiamondTotal;
    @BindView(R.id.rv_collect_praise_list)
    RecyclerView rvCollectPraise;
    @BindView(R.id.iv_empty_active)
    ImageView ivEmptyActive;
    @BindView(R.id.et_search)
    EditText etCollectPraiseSearch;
    @BindView(R.id.tv_praise_not_join)
    TextView tvPraiseNotJoin;
    @BindView(R.id.layout_item_collection_praise)
    RelativeLayout clItemPraise;
    @BindView(R.id.iv_praise_photo)
    RoundImageView rivUserHead;
    @BindView(R.id.tv_praise_rank)
    TextView tvPraiseRanking;
    @BindView(R.id.tv_user_number)
    TextView tvUserNumber;
    @BindView(R.id.tv_praise_name)
    TextView tvPraiseName;
    @BindView(R.id.tv_collection_number)
    TextView tvCollectionNumber;
    @BindView(R.id.iv_collection_praise)
    ImageView ivCollectionPraise;
    @BindView(R.id.tv_praise_diamonds)
    TextView tvPraiseDiamonds;
    @BindView(R.id.nsv_praise)
    NestedScrollView nsvPraise;
    @BindView(R.id.iv_join)
    ImageView ivJoin;
    /**
     * Created only in initView, yet initData and every click handler call it, so initView must run
     * before any of them.
     */
    private CollectPraiseSendGiftPresenter collectPraiseSendGiftPresenter;
    /**
     * Set by a search and cleared when the search button reloads the full list. It picks which
     * empty-state image showEmptyView uses.
     */
    private boolean isSearch = false;
    /**
     * Paging cursor for joiner-list requests; it is reset before full reloads and advanced only in
     * onCollectPraiseJoinerSuc.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    private CollectPraiseGiftAdapter collectPraiseGiftAdapter;
    /**
     * Holds the latest summary reply as received, including null.
     */
    private CollectPraiseSendGiftBean praiseSendGiftBean;
    /**
     * Backing list given to the adapter at construction; later changes go through the adapter's
     * setList, addData and setNewInstance.
     */
    private List<CollectPraiseSendGiftUserBean> praiseSendGiftUserBeanList = new ArrayList<>();
    /**
     * Position of the entry whose like icon was last tapped, stored just before the like request
     * is sent.
     */
    private int refreshClickPosition = -1;
    private Animation mScaleAnimation;
    /**
     * Rule texts for the rule dialog; initData rebuilds them from string resources after clearing,
     * so repeated reloads do not duplicate entries.
     */
    private List<String> rules = new ArrayList<>();
    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private WelfareNoticeDialog noticeDialog;
    private TitleSureCancelDialog userNoVipDialog;

    public static CollectPraiseSendGiftFragment newInstance() {
        return new CollectPraiseSendGiftFragment();
    }

    @Override
    protected void initData() {
        // The summary and the first joiner page are requested together, both through the presenter
        // that initView created.
        collectPraiseSendGiftPresenter.getCollectPraiseGiftData();
        collectPraiseSendGiftPresenter.getCollectPraiseJoinerData(pageInfoBean.getPage(), pageInfoBean.getPageSize());
        initRules();
    }

    private void initRules() {
        rules.clear();
        rules.add(getString(R.string.collection_praise_rule1));
        rules.add(getString(R.string.collection_praise_rule2));
        rules.add(getString(R.string.collection_praise_rule3));
        rules.add(getString(R.string.collection_praise_rule4));
        rules.add(getString(R.string.collection_praise_rule5));
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_collect_praise_send_gift;
    }

    @Override
    protected void initView() {
        rivUserHead.setType(0);
        initAnimation();
        if (collectPraiseSendGiftPresenter == null) {
            collectPraiseSendGiftPresenter = new CollectPraiseSendGiftPresenterImpl(this);
        }
        rvCollectPraise.setLayoutManager(new LinearLayoutManager(getContext()));
        collectPraiseGiftAdapter = new CollectPraiseGiftAdapter(praiseSendGiftUserBeanList);
        rvCollectPraise.setAdapter(collectPraiseGiftAdapter);

        // Reacts only to the keyboard's search action and only for non-empty text, so an empty
        // query does nothing here, unlike the search icon, which reloads the full list; returning
        // false leaves the event to default handling.
        etCollectPraiseSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(etCollectPraiseSearch.getText().toString())) {
                    isSearch = true;
                    collectPraiseSendGiftPresenter.searchCollectPraiseUser(etCollectPraiseSearch.getText().toString());
                }
            }
            return false;
        });

        collectPraiseGiftAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_collection_praise:
                        // A disabled value of 1 sends the like request with that entry's id; any
                        // other value only shows the error toast.
                        if (collectPraiseGiftAdapter.getData().get(position).getDisabled() == 1) {
                            refreshClickPosition = position;
                            collectPraiseSendGiftPresenter.requestClickUserPraise(collectPraiseGiftAdapter.getData().get(position).getId());
                        } else{
                            ToastUtil.showShortTimeMsg(getString(R.string.error_collect_praise));
                        }
                        break;
                    case R.id.iv_praise_photo:
                        Bundle bundle = new Bundle();
                        // The list avatar and the header avatar both open the author page under
                        // the same 'jump_author_id' key.
                        bundle.putString("jump_author_id", collectPraiseGiftAdapter.getData().get(position).getUserId());
                        startActivity(AuthorDetailActivity.class, bundle);
                        break;
                }
            }
        });

        collectPraiseGiftAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reads the cursor that the previous joiner reply advanced, so each scroll to the
                // end asks for the following page.
                collectPraiseSendGiftPresenter.getCollectPraiseJoinerData(pageInfoBean.getPage(), pageInfoBean.getPageSize());
            }
        });
        collectPraiseGiftAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more stays off while the first page does not fill the screen.
        collectPraiseGiftAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void initAnimation() {
        mScaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.join_anim);
        // The join button starts animating as soon as the view is set up.
        ivJoin.startAnimation(mScaleAnimation);
    }

    @OnClick({R.id.iv_search, R.id.iv_join_now, R.id.iv_join})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                // The keyboard is hidden only while the fragment has a context.
                if (getContext() != null) {
                    UIUtils.hideInput(getContext(), etCollectPraiseSearch);
                }
                if (!TextUtils.isEmpty(etCollectPraiseSearch.getText().toString())) {
                    isSearch = true;
                    collectPraiseSendGiftPresenter.searchCollectPraiseUser(etCollectPraiseSearch.getText().toString());
                } else {
                    // An empty query leaves search mode and reloads the full list from its first
                    // page.
                    isSearch = false;
                    pageInfoBean.reset();
                    collectPraiseSendGiftPresenter.getCollectPraiseJoinerData(pageInfoBean.getPage(), pageInfoBean.getPageSize());
                }
                break;
            case R.id.iv_join_now:
                showRuleDialog();
                break;
            case R.id.iv_join:
                collectPraiseSendGiftPresenter.requestJoinCollectGift();
                break;
        }
    }

    private void showRuleDialog() {
        if (noticeDialog == null) {
            noticeDialog = new WelfareNoticeDialog(getContext());
        }
        // The same dialog instance is refilled on every open, so it shows the rule list as
        // initData last rebuilt it.
        noticeDialog.setRuleBackground(R.drawable.bg_collection_praise_rule);
        noticeDialog.setRuleDetail(rules);
        noticeDialog.show();
    }

    @Override
    public void onCollectPraiseSendGiftSuc(CollectPraiseSendGiftBean giftBean) {
        this.praiseSendGiftBean = giftBean;
        // A null summary leaves the header as it was.
        if (giftBean != null) {
            tvDiamondTotal.setText(String.format(getString(R.string.welfare_local_diamond_count), giftBean.getDiamondCount()));
            tvJoinCount.setText(String.format(getString(R.string.create_welfare_join_count), giftBean.getPeopleCounting()));
            // A show of 0 displays the not-joined text and hides the user's card; any other value
            // shows the card, but only a value of 1 fills it.
            tvPraiseNotJoin.setVisibility(giftBean.getShow() == 0 ? View.VISIBLE : View.GONE);
            clItemPraise.setVisibility(giftBean.getShow() == 0 ? View.GONE : View.VISIBLE);
            if (giftBean.getShow() == 1) {
                tvPraiseRanking.setText(StringUtil.addZeroForNum(giftBean.getRanking(), 3));
                ImageLoaderUtils.loadImage(getContext(), rivUserHead, giftBean.getUserImg(), R.drawable.head_default);
                tvUserNumber.setText("No." + StringUtil.addZeroForNum(giftBean.getId(), 3));
                tvPraiseName.setText(giftBean.getUserName());
                tvCollectionNumber.setText(giftBean.getLikeNums() + getString(R.string.like_desc));
                // The like icon is hidden on the user's own card.
                ivCollectionPraise.setVisibility(View.GONE);
                tvPraiseDiamonds.setText("+" + giftBean.getEarnings());
                // The listener is replaced on each summary reply and captures that reply's user
                // id.
                rivUserHead.setOnClickListener(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_author_id", giftBean.getUserId());
                    startActivity(AuthorDetailActivity.class, bundle);
                });
            }
        }
    }

    @Override
    public void onCollectPraiseSendGiftFail(String msg) {

    }

    @Override
    public void onCollectPraiseJoinerSuc(CollectPraiseSendGiftUserResp userBean) {
        if (userBean != null) {
            List<CollectPraiseSendGiftUserBean> praiseSendGiftBeans = userBean.getList();
            int totalPage = userBean.getTotalPage();
            if (praiseSendGiftBeans != null && collectPraiseGiftAdapter != null) {
                // A first page replaces the list; any later page is appended.
                if (pageInfoBean.isFirstPage()) {
                    collectPraiseGiftAdapter.setList(praiseSendGiftBeans);
                } else {
                    collectPraiseGiftAdapter.addData(praiseSendGiftBeans);
                }
                // A short page ends paging: with a page size of 20, a reply of 5 items calls
                // loadMoreEnd, while a reply of 20 leaves load-more open unless it is the last
                // page.
                if (praiseSendGiftBeans.size() < pageInfoBean.getPageSize() || pageInfoBean.getPage() >= totalPage) {
                    collectPraiseGiftAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    collectPraiseGiftAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The cursor advances only while below totalPage: with totalPage 3, replies for
                // pages 1 and 2 move it to 2 and 3, and the reply for page 3 leaves it at 3.
                if (pageInfoBean.getPage() < totalPage) {
                    pageInfoBean.nextPage();
                }
                // The empty state depends on the adapter's whole list, not on the size of this
                // page.
                if (collectPraiseGiftAdapter.getData().size() == 0) {
                    showEmptyView();
                } else {
                    showContentView();
                }
            }
        }
    }

    private void showEmptyView() {
        ivEmptyActive.setVisibility(View.VISIBLE);
        rvCollectPraise.setVisibility(View.GONE);
        if (!isSearch) {
            // Which image is used depends on isSearch: the full-list image when false, the search
            // image when true.
            ivEmptyActive.setImageResource(R.drawable.icon_empty_collect_user);
        } else {
            ivEmptyActive.setImageResource(R.drawable.icon_empty_user_collect);
        }
    }

    private void showContentView() {
        rvCollectPraise.setVisibility(View.VISIBLE);
        ivEmptyActive.setVisibility(View.GONE);
    }

    @Override
    public void onCollectPraiseJoinerFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
        // The empty view appears only when nothing is loaded yet, so a failed later page keeps the
        // rows on screen; load-more is then enabled and marked failed so the user can retry.
        if (collectPraiseGiftAdapter.getData().size() == 0) {
            showEmptyView();
        }
        collectPraiseGiftAdapter.getLoadMoreModule().setEnableLoadMore(true);
        collectPraiseGiftAdapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onClickUserPraiseSuc(CollectPraiseSendGiftUserBean userBean) {
        // After a successful like the list reloads from its first page so the like counts shown
        // are current; a null reply changes nothing.
        if (userBean != null) {
            ToastUtil.showShortTimeMsg(getString(R.string.praise_suc));
            pageInfoBean.reset();
            collectPraiseSendGiftPresenter.getCollectPraiseJoinerData(pageInfoBean.getPage(), pageInfoBean.getPageSize());
        }
    }

    @Override
    public void onClickUserPraiseFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void onJoinCollectGiftSuc(Integer integer) {
        // 参与成功之后刷新数据
        if (integer == 1) {
            // The cursor is reset before initData so the reload starts at the first page, and
            // initData also refetches the summary so the header reflects the new entry.
            ToastUtil.showShortTimeMsg(getString(R.string.join_suc));
            pageInfoBean.reset();
            initData();
        } else if (integer == 0){
            showUserVipTipDialog();
        } else {
            ToastUtil.showShortTimeMsg(getString(R.string.has_join_suc));
        }
    }

    @Override
    public void onJoinCollectGiftFail(String msg) {
        ToastUtil.showShortTimeMsg(msg);
    }

    @Override
    public void onSearchCollectPraiseJoinerSuc(List<CollectPraiseSendGiftUserBean> userBeanList) {
        if (userBeanList != null && collectPraiseGiftAdapter != null) {
            // Results replace the whole list without touching the paging cursor.
            collectPraiseGiftAdapter.setNewInstance(userBeanList);
            // Search results arrive in one reply, so paging ends here.
            collectPraiseGiftAdapter.getLoadMoreModule().loadMoreEnd();
            if (collectPraiseGiftAdapter.getData().size() == 0) {
                showEmptyView();
            } else {
                showContentView();
            }
        }
    }

    private void showUserVipTipDialog() {
        if (userNoVipDialog == null) {
            userNoVipDialog = new TitleSureCancelDialog(getContext());
        }
        // The first listener only dismisses the dialog; the second opens VipActivity.
        userNoVipDialog.setData(getString(R.string.tips), getString(R.string.user_vip_tip),
                getString(R.string.go_open), getString(R.string.no_open),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        userNoVipDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(VipActivity.class);
                    }
                }, false);
        userNoVipDialog.show();
    }
}
