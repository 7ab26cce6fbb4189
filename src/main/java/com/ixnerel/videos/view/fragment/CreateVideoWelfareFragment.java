/*
 * Shows the video-creation welfare screen: diamond and participant totals, the current user's own
 * rank row, a paged earnings ranking list, a rules dialog and a join button. initView creates the
 * presenter and the list adapter, and initData then asks the presenter for the summary and the
 * first ranking page. So initView must run first, or initData dereferences a null presenter. The
 * presenter answers through the CreateVideoWelfareView callbacks below. pageInfoBean is the page
 * cursor shared by the first request and the load-more listener; only a successful ranking
 * response moves it forward.
 */
package com.ixnerel.videos.view.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.CreateProfitRankBean;
import com.ixnerel.videos.model.bean.bean.CreateVideoWelfareBean;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.bean.UpVideoPermissionBean;
import com.ixnerel.videos.model.bean.resp.CreateProfitRankResp;
import com.ixnerel.videos.presenter.CreateVideoWelfarePresenter;
import com.ixnerel.videos.presenter.impl.CreateVideoWelfarePresenterImpl;
import com.ixnerel.videos.view.activity.other_model.ApplyToJoinActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.upload_model.ChooseVideoActivity;
import com.ixnerel.videos.view.activity.view.CreateVideoWelfareView;
import com.ixnerel.videos.view.adapter.CreateRankAdapter;
import com.ixnerel.videos.view.dialog.TitleSureCancelDialog;
import com.ixnerel.videos.view.dialog.WelfareNoticeDialog;
import com.ixnerel.videos.view.widget.RoundImageView;
import com.ixnerel.videos.view.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CreateVideoWelfareFragment extends BaseFragment implements CreateVideoWelfareView {
    @BindView(R.id.tv_total_diamond)
    TextView               tvTotalDiamond;
    @BindView(R.id.tv_join_count)
    TextView               tvJoinCount;
    @BindView(R.id.iv_join)
    ImageView              ivJoin;
    @BindView(R.id.tv_profit_nobody)
    TextView               tvProfitNobody;//还没有人上榜，快来争第一
    @BindView(R.id.layout_item_create_profit)
    LinearLayout           llItemCreateProfit;
    @BindView(R.id.rv_rank_content)
    RecyclerView           rvRankContent;
    @BindView(R.id.tv_create_profit_rank)
    TextView               tvCreateProfitRank;
    @BindView(R.id.riv_create_photo)
    RoundImageView         rivCreatePhoto;
    @BindView(R.id.tv_create_profit_name)
    TextView               tvCreateProfitName;
    @BindView(R.id.tv_create_profit_rank_diamonds)
    TextView               tvCreateProfitRankDiamonds;
    @BindView(R.id.nsv_rank_father)
    NestedScrollView nsvRank;
    private Animation                   mScaleAnimation;
    private WelfareNoticeDialog         noticeDialog;
    private CreateRankAdapter           mAdapter;
    /**
     * Rule texts shown by the rules dialog; initRule appends them in a fixed order.
     */
    private List<String>                rules = new ArrayList<>();
    /**
     * Initial backing list handed to CreateRankAdapter; later pages go through setList/addData on
     * the adapter.
     */
    private List<CreateProfitRankBean>  beans = new ArrayList<>();
    private CreateVideoWelfarePresenter createVideoWelfarePresenter;
    private TitleSureCancelDialog createUserAuthorDialog;
    private TitleSureCancelDialog userNoVipDialog;
    /**
     * Last summary received from the presenter; may hold null if the presenter delivered null.
     */
    private CreateVideoWelfareBean welfareBean;
    /**
     * Current ranking page and page size, read by every ranking request and advanced in
     * onGetCreateRankSuccess.
     */
    private PageInfoBean      pageInfoBean = new PageInfoBean();


    public static Fragment newInstance() {
        return new CreateVideoWelfareFragment();
    }

    @Override
    protected void initData() {
        // The summary request and the ranking request are both sent at once, and each answers
        // through its own callback in whatever order it arrives.
        createVideoWelfarePresenter.getCreateVideoWelfareData();
        initRule();
        requestProfitRankData();
    }

    private void initRule() {
        rules.add(getString(R.string.create_video_rule1));
        rules.add(getString(R.string.create_video_rule3));
        rules.add(getString(R.string.create_video_rule4));
        rules.add(getString(R.string.create_video_rule5));
        rules.add(getString(R.string.create_video_rule6));
        rules.add(getString(R.string.create_video_rule7));
    }

    //获取收益榜数据
    private void requestProfitRankData() {
        // Requests whatever page pageInfoBean currently points at, so a repeat call after a
        // failure fetches the same page again.
        createVideoWelfarePresenter.getCreateProfitRankList(pageInfoBean.getPage(), pageInfoBean.getPageSize());

    }


    @Override
    protected void initView() {
        rivCreatePhoto.setType(0);
        initAnimation();
        // The null checks keep the presenter and adapter across view recreation, so the adapter
        // keeps its existing list.
        if (createVideoWelfarePresenter == null) {
            createVideoWelfarePresenter = new CreateVideoWelfarePresenterImpl(this);
        }
        if (mAdapter == null) {
            mAdapter = new CreateRankAdapter(getContext(), beans);
        }
        rvRankContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRankContent.setAdapter(mAdapter);

        // The 15dp spacing is converted to pixels for the current screen density.
        rvRankContent.addItemDecoration(new SpacesItemDecoration(UIUtils.dip2px(getContext(), 15.0F)));
        // Load-more uses the same cursor as the first request; the page only moves on in the
        // success callback, so each trigger asks for the next unfetched page.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                createVideoWelfarePresenter.getCreateProfitRankList(pageInfoBean.getPage(), pageInfoBean.getPageSize());

            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, load-more is not triggered when the first page does not fill the screen.
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

    }

    private void initAnimation() {
        mScaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.join_anim);
        // The scale animation starts as soon as the view is set up, drawing attention to the join
        // button.
        ivJoin.startAnimation(mScaleAnimation);
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_create_video_welfare;
    }


    @OnClick({R.id.iv_join, R.id.iv_join_rule})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_join_rule:
                showRuleDialog();

                break;
            case R.id.iv_join:
                // The join click only asks the presenter for the user's type; any navigation is
                // decided in the presenter callbacks.
                if (createVideoWelfarePresenter != null){
                    createVideoWelfarePresenter.getVipType();
                }

                break;
        }
    }


    private void showRuleDialog() {
        // The dialog is built once and reused, but the background and rules are set again before
        // each show.
        if (noticeDialog == null) {
            noticeDialog = new WelfareNoticeDialog(getContext());
        }

        noticeDialog.setRuleBackground(R.drawable.bg_create_video_rule);
        noticeDialog.setRuleDetail(rules);
        noticeDialog.show();
    }


    @Override
    public void onRequestUpVideoPermissionSuc(UpVideoPermissionBean upVideoPermissionBean) {

        if (upVideoPermissionBean != null) {
            // uploadPrivilege "0" offers the apply-to-join dialog, "1" offers the VIP dialog and
            // "2" opens the video picker. Any other value, including null, does nothing, because
            // TextUtils.equals treats null as unequal.
            if (TextUtils.equals(upVideoPermissionBean.getUploadPrivilege(), "0")) {
                showUpVideoPermissionDialog();
            } else if (TextUtils.equals(upVideoPermissionBean.getUploadPrivilege(),"1")) {
                showUserVipTipDialog();
            } else if (TextUtils.equals(upVideoPermissionBean.getUploadPrivilege(), "2")){
                startActivity(ChooseVideoActivity.class);
            }

        }

    }

    @Override
    public void onRequestUpVideoPermissionFail(String failMsg) {
        ToastUtil.showShortTimeMsg(failMsg);

    }

    @Override
    public void onGetCreateWelfareDataSuc(CreateVideoWelfareBean createVideoWelfareBean) {
        welfareBean = createVideoWelfareBean;
        if (createVideoWelfareBean != null) {
            // Both counts are inserted into localized format strings.
            tvTotalDiamond.setText(String.format(getString(R.string.welfare_local_diamond_count1), createVideoWelfareBean.getDiamondCount()));
            tvJoinCount.setText(String.format(getString(R.string.create_welfare_join_count1), createVideoWelfareBean.getPeopleCounting()));
            // With show == 1 the own-rank row is visible and the "nobody yet" text is hidden; with
            // show == 0 it is the other way round.
            tvProfitNobody.setVisibility(createVideoWelfareBean.getShow() == 1? View.GONE: View.VISIBLE);
            llItemCreateProfit.setVisibility(createVideoWelfareBean.getShow() == 0? View.GONE: View.VISIBLE);
            if (createVideoWelfareBean.getShow() == 1) {
                // The ranking is passed to StringUtil.addZeroForNum with length 3 before display.
                tvCreateProfitRank.setText(StringUtil.addZeroForNum(createVideoWelfareBean.getRanking(), 3));
                ImageLoaderUtils.loadImage(getContext(),rivCreatePhoto,createVideoWelfareBean.getUserImg(),R.drawable.head_default);
                tvCreateProfitName.setText(createVideoWelfareBean.getUserName());
                // Earnings are shown with a leading "+".
                tvCreateProfitRankDiamonds.setText("+" + createVideoWelfareBean.getEarnings());
            }

        }
    }

    @Override
    public void onGetCreateWelfareDataFail(String tipMsg) {
        ToastUtil.showShortTimeMsg(tipMsg);

    }

    @Override
    public void onGetCreateRankSuccess(CreateProfitRankResp createProfitRankResp) {
        dismissLoadDialog();
        List<CreateProfitRankBean> shopTypeBeans = createProfitRankResp.getList();
        long totalPage = createProfitRankResp.getTotalPage();
        // If the list or adapter is null, nothing changes: the load-more state is left as it is
        // and the page stays the same.
        if (shopTypeBeans != null && mAdapter != null) {
            // The first page replaces the adapter contents and later pages are appended.
            if (pageInfoBean.isFirstPage()) {
                mAdapter.setList(shopTypeBeans);
            } else {
                mAdapter.addData(shopTypeBeans);
            }
            // Load-more ends on a short page or on the last page. For example, with a page size of
            // 10, a 7-row response ends it, and so does page 3 when totalPage is 3. Otherwise the
            // loader is reset for the next scroll.
            if (shopTypeBeans.size() < pageInfoBean.getPageSize() || pageInfoBean.getPage() >= totalPage) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }

            // The cursor never passes totalPage. Page 2 of 3 becomes 3, while page 3 of 3 stays at
            // 3.
            if (pageInfoBean.getPage() < totalPage) {
                pageInfoBean.nextPage();
            }

        }

    }

    @Override
    public void onGetCreateRankFail() {
        // The failure state lets the adapter offer a retry; the page was not advanced, so the
        // retry requests the same page.
        mAdapter.getLoadMoreModule().loadMoreFail();
    }


    /**
     * Built lazily and reused. The first listener only dismisses the dialog, and the second opens
     * ApplyToJoinActivity without dismissing it.
     */
    private void showUpVideoPermissionDialog() {
        if (createUserAuthorDialog == null) {
            createUserAuthorDialog = new TitleSureCancelDialog(getContext());
        }
        createUserAuthorDialog.setData(getString(R.string.tips), getString(R.string.no_video_author_tip), getString(R.string.shi), getString(R.string.fou), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createUserAuthorDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ApplyToJoinActivity.class);
            }
        },false);
        createUserAuthorDialog.show();
    }

    /**
     * Same pattern as the apply dialog: the first listener dismisses, and the second opens
     * VipActivity.
     */
    private void showUserVipTipDialog() {
        if (userNoVipDialog == null) {
            userNoVipDialog = new TitleSureCancelDialog(getContext());
        }
        userNoVipDialog.setData(getString(R.string.tips), getString(R.string.user_vip_tip), getString(R.string.go_open), getString(R.string.no_open), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNoVipDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(VipActivity.class);
            }
        },false);
        userNoVipDialog.show();
    }
}
