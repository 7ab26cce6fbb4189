/*
 * Shows one author's profile page: a blurred header, avatar, name, membership badge, follower and
 * following counts, a row of benefit icons, and a two-column paged grid of the author's videos.
 * The author id comes from the launch intent. Each resume re-requests profile, benefits, the first
 * video page and counts through the presenter, which is given this activity as its view; results
 * come back through the view callbacks below. Viewing your own page shows the edit and upload
 * controls; viewing someone else's shows the follow toggle. Follow, edit and upload actions ask
 * for login first.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.ImageLoaderUtils;
import com.ixnerel.videos.common.utils.MobShareUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.PlatformUtil;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.AuthorInfoVideoBean;
import com.ixnerel.videos.model.bean.bean.AuthorInfoVideoResp;
import com.ixnerel.videos.model.bean.bean.FollowFansCountRep;
import com.ixnerel.videos.model.bean.bean.HomePageUserRep;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.PageInfoBean;
import com.ixnerel.videos.model.bean.bean.UpVideoPermissionBean;
import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;
import com.ixnerel.videos.presenter.AuthorDetailPresenter;
import com.ixnerel.videos.presenter.BaseSquarePresenter;
import com.ixnerel.videos.presenter.impl.AuthorDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieSearchActivity;
import com.ixnerel.videos.view.activity.other_model.ApplyToJoinActivity;
import com.ixnerel.videos.view.activity.upload_model.ChooseVideoActivity;
import com.ixnerel.videos.view.activity.view.AuthorDetailView;
import com.ixnerel.videos.view.adapter.AuthorInfoVideoAdapter;
import com.ixnerel.videos.view.adapter.SpaceItemDecoration;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.dialog.AuthorShareDialog;
import com.ixnerel.videos.view.widget.MaskImageView;
import com.ixnerel.videos.view.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class AuthorDetailActivity extends BaseActivity implements AuthorDetailView {
    @BindView(R.id.iv_user_back)
    MaskImageView ivUser;
    @BindView(R.id.riv_head)
    RoundImageView roundImageViewHead;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.rv_author_video)
    RecyclerView rvAuthorVideo;
    @BindView(R.id.layout_view)
    RelativeLayout layoutTop;
    @BindView(R.id.tv_edit_user)
    TextView tvEditSelf;
    @BindView(R.id.layout_name)
    LinearLayout layoutName;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.layout_equity_pack)
    LinearLayout layoutEquityPack;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_self_fans_count)
    TextView tvSelfFansCount;
    @BindView(R.id.tv_self_follow_count)
    TextView tvSelfFollowCount;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;
    @BindView(R.id.layout_self_follow)
    LinearLayout layoutSelfFollow;
    @BindView(R.id.layout_author_follow)
    LinearLayout layoutAuthorFollow;
    @BindView(R.id.iv_follow)
    TextView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.iv_vip_status)
    ImageView ivVipStatus;

    @BindView(R.id.layout_empty)
    RelativeLayout layoutEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_operate)
    TextView tvEmptyOperate;
    @BindView(R.id.layout_self_info)
    LinearLayout layoutSelfInfo;

    /**
     * Grid adapter; its load-more module drives paging, and it is built over movieBeanDTOList.
     */
    private AuthorInfoVideoAdapter recommendAdapter;
    private List<AuthorInfoVideoBean> movieBeanDTOList = new ArrayList<>();
    /**
     * Paging cursor for the video requests. initData replaces it on each resume so the next
     * response counts as the first page.
     */
    private PageInfoBean pageInfoBean = new PageInfoBean();
    private AuthorDetailPresenter authorDetailPresenter;
    private AuthorShareDialog authorShareDialog;
    /**
     * Second presenter instance used only for follow and unfollow; it is created with the same
     * implementation class and view as authorDetailPresenter.
     */
    private BaseSquarePresenter presenter;
    /**
     * Last profile response. It is stored even when null, so the follow toggle does nothing until
     * a profile has loaded.
     */
    private HomePageUserRep homePageUserInfo;
    private String authorId;
    /**
     * Set once in initView by comparing authorId with the stored user's id; it picks which count
     * views and empty-state button are used.
     */
    private boolean isSelfUser = false;
    private ActiveCalibrationDialog activeDialog;//是否跳转立体精度标定对话框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_detail);
        // Must run before initView, which compares authorId to the logged-in user id.
        initIntent();
        initView();
        // Runs after initView because the adapter it configures is created there.
        initLoadMore();
    }

    private void initLoadMore() {
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page pageInfoBean currently points at; the success callback
                // advances it.
                initVideoData();
            }
        });
        recommendAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Stops auto load-more from firing when the first page does not fill the screen.
        recommendAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    private void initIntent() {
        if (getIntent().getExtras() != null) {
            // Falls back to an empty id when the key is missing; with no extras at all authorId
            // stays null.
            authorId = getIntent().getExtras().getString("jump_author_id", "");
        }
    }

    /**
     * Called from onResume, so every return to this screen reloads all sections.
     */
    private void initData() {
        if (authorDetailPresenter != null) {
            authorDetailPresenter.requestHomePageUserInfo(authorId);
            authorDetailPresenter.requestHomePageEquityPackInfo(authorId);
            // A fresh cursor makes the next video response replace the grid instead of appending
            // to it.
            pageInfoBean = new PageInfoBean();
            initVideoData();
            authorDetailPresenter.requestFollowAndFansCount(authorId);
        }
    }

    /**
     * Sends the author id, current page and page size as a JSON body; it relies on
     * authorDetailPresenter having been created in initView.
     */
    private void initVideoData() {
        JSONObject reqJson = new JSONObject();
        reqJson.put("authorId", authorId);//查询用户主页需要查询的用户ID
        reqJson.put("startPage", pageInfoBean.getPage());//分页页码
        reqJson.put("pageSize", pageInfoBean.getPageSize());//分页行数
        authorDetailPresenter.requestAuthorVideoData(reqJson);
    }

    //true 返回测量高度，false 返回测量宽度
    public int getViewHeight(View view, boolean width) {
        // Null views measure as 0, so the mask height can fall to 0.
        if (view == null) {
            return 0;
        }
        int result = 0;
        if (width) {
            // Measuring with UNSPECIFIED specs gives the view's natural size, whatever the
            // parent's limits. A true flag returns the measured height, false the measured width.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.UNSPECIFIED);
            result = view.getMeasuredHeight();
        } else {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            result = view.getMeasuredWidth();
        }
        return result;
    }

    private void initView() {
        if (authorDetailPresenter == null) {
            authorDetailPresenter = new AuthorDetailPresenterImpl(this);
        }

        if (presenter == null) {
            presenter = new AuthorDetailPresenterImpl(this);
        }
        // Avatar shape type 0, passed as is to the round image view.
        roundImageViewHead.setType(0);
        rvAuthorVideo.setLayoutManager(new GridLayoutManager(this, 2));
        recommendAdapter = new AuthorInfoVideoAdapter(this, movieBeanDTOList);
        rvAuthorVideo.setAdapter(recommendAdapter);
        // No stored user or an empty user id is treated as viewing someone else's page, with the
        // follow controls shown.
        if (PaperUtils.readUserData() == null || TextUtils.isEmpty(PaperUtils.readUserData().getUserid())) {
            isSelfUser = false;
            layoutSelfInfo.setVisibility(View.GONE);
            llFollow.setVisibility(View.VISIBLE);
            layoutAuthorFollow.setVisibility(View.VISIBLE);
        } else {
            // Own page: hide the follow toggle and the author count row, show your own counts and
            // edit area.
            if (TextUtils.equals(authorId, PaperUtils.readUserData().getUserid())) {
                isSelfUser = true;
                layoutAuthorFollow.setVisibility(View.GONE);
                llFollow.setVisibility(View.GONE);
                layoutSelfFollow.setVisibility(View.VISIBLE);
                layoutSelfInfo.setVisibility(View.VISIBLE);
            } else {
                isSelfUser = false;
                layoutSelfInfo.setVisibility(View.GONE);
                llFollow.setVisibility(View.VISIBLE);
                layoutAuthorFollow.setVisibility(View.VISIBLE);
            }
        }
        int dimens = getResources().getDimensionPixelSize(R.dimen.dp_10);
        // Spacing of dp_10 pixels between the two grid columns.
        rvAuthorVideo.addItemDecoration(new SpaceItemDecoration(this, 2, dimens));
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores clicks whose position is past the adapter data, for example after a
                // refresh shrank the list.
                if (recommendAdapter.getData().size() <= position) {
                    return;
                }
                AuthorInfoVideoBean authorInfoVideoBean = recommendAdapter.getData().get(position);
                MovieBeanDTO movie = MovieSearchActivity.generateMovieBean(authorInfoVideoBean);
                // Videos with status "1" first go through the calibration check in getOnlineVideo;
                // any other status opens the player directly.
                if (!TextUtils.isEmpty(movie.getStatus()) && "1".equals(movie.getStatus())) {
                    getOnlineVideo(movie);
                } else {
                    Bundle mBundle = new Bundle();
                    Intent intent = new Intent(AuthorDetailActivity.this, MovieDetailActivity.class);
                    mBundle.putInt("enterDetailType", 1);
                    mBundle.putSerializable("moviePlayerBean", movie);
                    intent.putExtras(mBundle);
                    // REORDER_TO_FRONT brings an existing player activity forward rather than
                    // stacking a new one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }
        });
        // Dark semi-transparent mask drawn over the blurred header image.
        ivUser.setMaskColor(Color.parseColor("#99000000"));
        ivUser.showMask();
    }

    private void getOnlineVideo(MovieBeanDTO movieBean) {

        // Boolean preference, default false. When it is true the player opens directly; otherwise
        // the user chooses in a dialog.
        boolean flag = SharedPrefsUtil.getValue(this, "jiaozhun", false);
        if (flag) {
            //进入播放页面
            Bundle mBundle = new Bundle();
            Intent intent = new Intent(this, MovieDetailActivity.class);
            mBundle.putInt("enterDetailType", 1);
            mBundle.putSerializable("moviePlayerBean", movieBean);
            intent.putExtras(mBundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);

        } else {
            //弹框---是否跳转标定页面
            activeDia(movieBean);
        }
    }

    /**
     * 让用户选择跳转到标定页面还是播放页面
     */
    private void activeDia(MovieBeanDTO movieBean) {
        // The dialog is created once and reused; its listener is set again on each call so it
        // captures the clicked movie.
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(this);
        }
        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                // The cancel button leads to the calibration screen, not to playback.
                activeDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(AuthorDetailActivity.this, MirrorCalibrationActivity.class);
                startActivity(intent);
            }

            @Override
            public void onClickYesBtn() {
                // The confirm button plays the movie with the same extras as the direct path.
                activeDialog.dismiss();
                Bundle mBundle = new Bundle();
                Intent intent = new Intent(AuthorDetailActivity.this, MovieDetailActivity.class);
                mBundle.putInt("enterDetailType", 1);
                mBundle.putSerializable("moviePlayerBean", movieBean);
                intent.putExtras(mBundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        });
        activeDialog.show();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pads the top spacer to the status bar height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams maskLayoutParams = (RelativeLayout.LayoutParams) ivUser.getLayoutParams();
        // Sizes the mask image to the measured natural height of the top layout, so the blur
        // covers the whole header.
        maskLayoutParams.height = getViewHeight(layoutTop, true);
        maskLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ivUser.setLayoutParams(maskLayoutParams);
        ivUser.setScaleType(ImageView.ScaleType.FIT_XY);
        // Reloads after the layout adjustments, so content refreshes each time the user returns,
        // for example after a follow change made elsewhere.
        initData();
    }

    private void showEmpty() {
        rvAuthorVideo.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        ivEmpty.setImageResource(R.drawable.icon_empty_author_video);
        // Set visible here and then narrowed by isSelfUser below: only the owner sees the release
        // button.
        tvEmptyOperate.setVisibility(View.VISIBLE);
        tvEmptyOperate.setText(getString(R.string.release_now));
        tvEmptyOperate.setBackgroundResource(R.drawable.btn_red_small);
        tvEmptyOperate.setTextColor(getResources().getColor(R.color.white));
        if (isSelfUser) {
            tvEmptyOperate.setVisibility(View.VISIBLE);
        } else {
            tvEmptyOperate.setVisibility(View.GONE);
        }
    }

    private void showContent() {
        rvAuthorVideo.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_share, R.id.iv_finish, R.id.tv_edit_user, R.id.tv_empty_operate, R.id.ll_follow})
    public void onViewClick(View view) {
        // Follow, edit and release actions each send a user who is not logged in to the code login
        // screen and stop there.
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                //进入分享dialog  弹起分享效果
                showShareDialog();
                break;
            case R.id.ll_follow://可能是关注/已关注/取关
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                followStatusChange();
                break;
            case R.id.tv_edit_user:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                startActivity(PersonalActivity.class);
                break;
            case R.id.tv_empty_operate:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                requestReleaseVideoPermission();
                break;
        }
    }

    private void requestReleaseVideoPermission() {
        // The loading dialog is dismissed in both the success and the failure permission callback.
        getLoadingProgress().show();
        authorDetailPresenter.requestReleaseVideoPermission();
    }


    private void followStatusChange() {
        if (homePageUserInfo == null) {
            return;
        }
        getLoadingProgress().show();
        // isFollow 0 means not following, so a tap follows; any other value unfollows. The success
        // callbacks refresh the profile, which redraws the button.
        if (homePageUserInfo.getIsFollow() == 0) {//0 未关注--点击关注  其他 已关注--点击取关
            presenter.followUser(authorId);
        } else {
            presenter.cancelFocus(authorId);
        }
    }

    private void showShareDialog() {
        if (authorShareDialog == null) {
            authorShareDialog = new AuthorShareDialog(this);
        }
        // The listener is set again on each show. Type 1 shares to a WeChat chat and type 2 to
        // WeChat Moments; other types do nothing.
        authorShareDialog.setOnShareBtnClickListener(new AuthorShareDialog.OnShareBtnClickListener() {
            @Override
            public void onClickShareBtn(int type) {
                switch (type) {
                    case 1:
                        // Without WeChat installed, a long toast asks the user to install it
                        // instead of sharing.
                        if (PlatformUtil.isWeChatAvailable(AuthorDetailActivity.this)) {
                            MobShareUtil.shareContentToWeChat("http://www.share-site.example/",
                                    App.getInstance().getString(R.string.app_name),
                                    App.getInstance().getString(R.string.share_description),
                                    ShareSDK.getPlatform(Wechat.NAME), AuthorDetailActivity.this);
                        } else {
                            Toast.makeText(AuthorDetailActivity.this, getString(R.string.install_wechat), Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 2:
                        if (PlatformUtil.isWeChatAvailable(AuthorDetailActivity.this)) {
                            MobShareUtil.shareContentToWeChat("http://www.share-site.example/",
                                    App.getInstance().getString(R.string.app_name),
                                    App.getInstance().getString(R.string.share_description),
                                    ShareSDK.getPlatform(WechatMoments.NAME), AuthorDetailActivity.this);
                        } else {
                            Toast.makeText(AuthorDetailActivity.this, getString(R.string.install_wechat), Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });
        // The copy-link option uses the same address as the WeChat shares.
        authorShareDialog.setShareCopyUrl("http://www.share-site.example/");
        authorShareDialog.show();
    }

    @Override
    public void requestHomePageVideoSuc(AuthorInfoVideoResp vipFlagMovieResponse) {
        // A null response returns early and leaves the load-more state as it was.
        if (vipFlagMovieResponse == null) {
            return;
        }
        showContent();
        recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
        List<AuthorInfoVideoBean> recommendVideos = vipFlagMovieResponse.getList();
        if (recommendVideos != null && recommendAdapter != null) {
            // The first page replaces the grid; later pages append.
            if (pageInfoBean.isFirstPage()) {
                recommendAdapter.setList(recommendVideos);
            } else {
                recommendAdapter.addData(recommendVideos);
            }
            // Paging ends when a page comes back short or the server's total page count has been
            // reached. For example, with 3 total pages and the cursor on page 3, loadMoreEnd stops
            // further requests.
            if (recommendVideos.size() < pageInfoBean.getPageSize()
                    || vipFlagMovieResponse.getTotalPage() <= pageInfoBean.getPage()) {
                recommendAdapter.getLoadMoreModule().loadMoreEnd();//可能没有分页数据了
            } else {
                recommendAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // The empty view follows the adapter's whole list, not just this page, so an empty
            // later page keeps earlier videos visible.
            if (recommendAdapter.getData().size() == 0) {
                showEmpty();
            } else {
                showContent();
            }
            // The cursor advances only while pages remain. If it stays on the last page, a later
            // load-more request fetches that page again.
            if (vipFlagMovieResponse.getTotalPage() > pageInfoBean.getPage()) {
                pageInfoBean.nextPage();
            }
        } else {
            // A null list shows the empty state even if earlier pages were displayed.
            showEmpty();
        }
    }


    @Override
    public void requestHomePageVideoFail(String errorMsg) {
        // A failed request ends the load-more spinner with a retry state and switches to the empty
        // view when no videos are shown yet.
        recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recommendAdapter.getLoadMoreModule().loadMoreFail();
        if (recommendAdapter.getData().size() == 0) {
            showEmpty();
        }
    }

    @Override
    public void requestFollowFansCountSuc(FollowFansCountRep followFansCountRep) {//查询用户的关注人数/粉丝人数
        if (followFansCountRep == null) {
            return;
        }
        // Counts go to your own count row or to the author row, matching the layout chosen in
        // initView.
        if (isSelfUser) {
            tvSelfFollowCount.setText(DataUtils.formatNewBigNum(followFansCountRep.getFocusNums()));
            tvSelfFansCount.setText(DataUtils.formatNewBigNum(followFansCountRep.getFansNums()));
        } else {
            tvFollowCount.setText(DataUtils.formatNewBigNum(followFansCountRep.getFocusNums()));
            tvFansCount.setText(DataUtils.formatNewBigNum(followFansCountRep.getFansNums()));
        }

    }

    @Override
    public void requestFollowFansCountFail(String errorMsg) {

    }

    @Override
    public void requestHomePageUserSuc(HomePageUserRep followFansCountRep) {//用户作者信息查询结果
        // Stored before the null check so a null response also disables the follow toggle.
        homePageUserInfo = followFansCountRep;
        if (followFansCountRep == null) {
            return;
        }
        // The same avatar URL feeds both the blurred header, using the options from the mask
        // view's blur setter, and the round avatar with a default placeholder.
        Glide.with(this).load(followFansCountRep.getUserImg())
                .apply(ivUser.setGaussBlur()).into(ivUser);
        ImageLoaderUtils.loadImage(this, roundImageViewHead,
                followFansCountRep.getUserImg(), R.drawable.pic_default);
        tvAuthorName.setText(followFansCountRep.getUserName());

        // With no membership flag and no channel, the plain user badge is shown.
        if (followFansCountRep.getEyevip() == null && StringUtil.isEmpty(followFansCountRep.getVipCardChannel())) {
            ivVipStatus.setImageResource(R.drawable.icon_official_user);//普通用户
        } else {
            String eyevip = followFansCountRep.getEyevip();//是否为会员 1:是
            String vipCardChannel = followFansCountRep.getVipCardChannel();//会员渠道 0中国移动 1中国电信
            // Channel "0" or "1" selects a channel badge and takes priority over the membership
            // flag. Otherwise a flag of "1" gives the general member badge. For example, flag "1"
            // with channel "2" shows the member badge.
            if ("0".equals(vipCardChannel)) {
                ivVipStatus.setImageResource(R.drawable.icon_vip_china_mobile);//中国移动会员用户
            } else if ("1".equals(vipCardChannel)) {
                ivVipStatus.setImageResource(R.drawable.icon_vip_china_net);//中国电信会员用户
            } else if (followFansCountRep.getEyevip() != null && "1".equals(eyevip)) {
                ivVipStatus.setImageResource(R.drawable.icon_vip_svg);//普通用户且是会员
            } else {
                ivVipStatus.setImageResource(R.drawable.icon_official_user);//普通用户
            }
        }
        // The badge is shown only after the first profile response arrives.
        ivVipStatus.setVisibility(View.VISIBLE);
        // Drives the follow button from the same isFollow field that followStatusChange reads.
        showFollowView(followFansCountRep.getIsFollow());
    }

    /**
     * 0 未关注（显示关注），其他 已关注(显示已关注)
     */
    private void showFollowView(int type) {
        // The icon view is shown only in the not-following state; both states use white text.
        if (type == 0) {
            llFollow.setBackgroundResource(R.drawable.bg_red_full_13dp);
            tvFollow.setText(getString(R.string.follow));
            tvFollow.setTextColor(getResources().getColor(R.color.white));
            ivFollow.setVisibility(View.VISIBLE);
        } else {
            llFollow.setBackgroundResource(R.drawable.bg_edit_user);
            ivFollow.setVisibility(View.GONE);
            tvFollow.setText(getString(R.string.followed));
            tvFollow.setTextColor(getResources().getColor(R.color.white));
        }

    }

    @Override
    public void requestHomePageUserFail(String errorMsg) {

    }

    @Override
    public void requestEquityPackSuc(VideoCheckPermissionBean videoCheckPermissionBean) {//权益包显示
        if (videoCheckPermissionBean != null) {
            // Clears the old icons first, since this runs on every resume and would otherwise add
            // duplicates.
            layoutEquityPack.removeAllViews();
            ImageView tv3dSport = new ImageView(AuthorDetailActivity.this);
            ImageView tv3dLook = new ImageView(AuthorDetailActivity.this);
            ImageView tv3dMovie = new ImageView(AuthorDetailActivity.this);
            ImageView tv3dCul = new ImageView(AuthorDetailActivity.this);
            ImageView tv3dCar = new ImageView(AuthorDetailActivity.this);
            // Each benefit whose flag equals 1 adds an icon. Every icon except the last kind gets
            // 10px right padding as spacing.
            if (videoCheckPermissionBean.getIs3dSport() == 1) {
                tv3dSport.setImageResource(R.drawable.icon_equity_sport_permission);
                tv3dSport.setPadding(0, 0, 10, 0);
                layoutEquityPack.addView(tv3dSport);
            }

            if (videoCheckPermissionBean.getIs3dLoveSee() == 1) {
                tv3dLook.setImageResource(R.drawable.icon_equity_look);
                tv3dLook.setPadding(0, 0, 10, 0);
                layoutEquityPack.addView(tv3dLook);
            }

            if (videoCheckPermissionBean.getIs3dFilms() == 1) {
                tv3dMovie.setImageResource(R.drawable.icon_equity_movie);
                tv3dMovie.setPadding(0, 0, 10, 0);
                layoutEquityPack.addView(tv3dMovie);
            }

            if (videoCheckPermissionBean.getIs3dCulture() == 1) {
                tv3dCul.setImageResource(R.drawable.icon_equity_culture);
                tv3dCul.setPadding(0, 0, 10, 0);
                layoutEquityPack.addView(tv3dCul);
            }

            if (videoCheckPermissionBean.getIs3dCartoon() == 1) {
                tv3dCar.setImageResource(R.drawable.icon_equity_anime);
                tv3dCar.setPadding(0, 0, 0, 0);
                layoutEquityPack.addView(tv3dCar);
            }

            // The row hides when no flag was 1.
            if (layoutEquityPack.getChildCount() == 0) {
                layoutEquityPack.setVisibility(View.GONE);
            } else {
                layoutEquityPack.setVisibility(View.VISIBLE);
            }

            if (isSelfUser) {
                layoutAuthorFollow.setVisibility(View.GONE);
            } else {
                layoutAuthorFollow.setVisibility(View.VISIBLE);
            }

        } else {
            layoutEquityPack.setVisibility(View.GONE);
        }
        // Re-measures the header after the benefit row may have changed its height, so the blurred
        // mask still covers the whole header.
        showMaskView();
    }

    private void showMaskView() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        statusBarView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams maskLayoutParams = (RelativeLayout.LayoutParams) ivUser.getLayoutParams();
        maskLayoutParams.height = getViewHeight(layoutTop, true);
        maskLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        ivUser.setLayoutParams(maskLayoutParams);
        ivUser.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void requestEquityPackFail(String errorMsg) {
        layoutEquityPack.setVisibility(View.GONE);
    }

    @Override
    public void onFollowSuccess() {//关注成功
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.follow_suc));
        // Re-fetches the profile and counts so the button state and follower count reflect the
        // change.
        authorDetailPresenter.requestHomePageUserInfo(authorId);
        authorDetailPresenter.requestFollowAndFansCount(authorId);
    }

    @Override
    public void onFollowFail() {//关注失败
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.follow_fail));
    }

    @Override
    public void onCancelSuccess() {//取消关注成功
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.cancel_suc));
        // Same refresh as after a follow, redrawing the button through requestHomePageUserSuc.
        authorDetailPresenter.requestHomePageUserInfo(authorId);
        authorDetailPresenter.requestFollowAndFansCount(authorId);
    }

    @Override
    public void onCancelFail() {//取消关注失败
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.cancel_fail));
    }

    @Override
    public void requestCheckReleaseVideoSuc(UpVideoPermissionBean upVideoPermissionBean) {
        getLoadingProgress().dismiss();
        // A null result dismisses the loading dialog without opening any screen.
        if (upVideoPermissionBean != null) {
            // Only an upload privilege of "1" opens video selection; any other value leads to the
            // apply-to-join screen.
            if (TextUtils.equals(upVideoPermissionBean.getUploadPrivilege(), "1")) {
                //有上传权限
                startActivity(ChooseVideoActivity.class);
            } else {
                startActivity(ApplyToJoinActivity.class);
            }
        }
    }

    @Override
    public void requestCheckReleaseVideoFail(String errorMsg) {
        getLoadingProgress().dismiss();
        // Any failure is shown as the no-permission message; errorMsg is not displayed.
        ToastUtil.showShortTimeMsg(getString(R.string.no_up_video_permission));
    }
}
