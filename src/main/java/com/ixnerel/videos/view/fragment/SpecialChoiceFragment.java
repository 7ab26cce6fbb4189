/*
 * Shows the VIP area of the video app: a banner carousel, a user card with login or VIP status, a
 * grid of VIP tags and a two-column grid of recommended movies. initView creates the presenters
 * and adapters and wires up the views. initData then asks the presenters for banner, tag and
 * recommendation data, which come back through the BannerView and SpecialChoiceView callbacks and
 * are pushed into the adapters. Tapping a movie runs login, free-item, VIP-flag and server
 * permission checks before the movie detail screen opens, sometimes through a calibration dialog
 * or an open-VIP dialog. Login state comes from App.isLogin and the stored user from PaperUtils,
 * which is read again on every resume.
 */
package com.ixnerel.videos.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.VipFlagBean;
import com.ixnerel.videos.presenter.BaseUserPresenter;
import com.ixnerel.videos.presenter.OtherPresenter;
import com.ixnerel.videos.presenter.SpecialChoicePresenter;
import com.ixnerel.videos.presenter.impl.OtherPresenterImpl;
import com.ixnerel.videos.presenter.impl.SpecialChoicePresenterImpl;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieDetailActivity;
import com.ixnerel.videos.view.activity.movie_model.VipFlagActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.personal_model.VipOverbalanceWelfareActivity;
import com.ixnerel.videos.view.activity.view.BannerView;
import com.ixnerel.videos.view.activity.view.SpecialChoiceView;
import com.ixnerel.videos.view.adapter.SpaceItemDecoration;
import com.ixnerel.videos.view.adapter.VipBannerAdapter;
import com.ixnerel.videos.view.adapter.VipFlagAdapter;
import com.ixnerel.videos.view.adapter.VipRecommendAdapter;
import com.ixnerel.videos.view.dialog.ActiveCalibrationDialog;
import com.ixnerel.videos.view.dialog.OpenVipDialog;
import com.ixnerel.videos.view.widget.CustomIndicatorView;
import com.ixnerel.videos.view.widget.TransparentScrollView;
import com.zhpan.bannerview.BannerViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view for both presenters: OtherPresenterImpl reports banners through BannerView,
 * and SpecialChoicePresenterImpl reports tags, recommendations and play permission through
 * SpecialChoiceView.
 */
public class SpecialChoiceFragment extends BaseFragment implements BannerView, SpecialChoiceView {
    @BindView(R.id.banner_special_choice)
    BannerViewPager banner;
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_over_time)
    TextView tvVipOverTime;
    @BindView(R.id.tv_user_login)
    TextView tvUserLogin;

    @BindView(R.id.iv_vip_status)
    ImageView ivVipStatus;

    @BindView(R.id.rv_today_recommend)
    RecyclerView rvSpecialRecommend;
    @BindView(R.id.rv_vip_flag)
    RecyclerView rvVipFlag;
    @BindView(R.id.slv_special)
    TransparentScrollView specialScrollView;
    /**
     * Receives each scroll offset from specialScrollView. The listener set in initView calls it
     * without a null check, so a host must set it through setOnScrollChangeListener before the
     * page can scroll.
     */
    private OnScrollChangeListener mListener;
    public interface OnScrollChangeListener{
        void onScroll(int scrollY);
    }
    @BindView(R.id.custom_indicator)
    CustomIndicatorView customBannerIndicatorView;


    private SpecialChoicePresenter specialChoicePresenter;
    private OtherPresenter otherPresenter;
    private VipBannerAdapter vipBannerAdapter;
    private VipRecommendAdapter recommendAdapter;
    private VipFlagAdapter vipFlagAdapter;
    private OpenVipDialog openVipDialog;
    /**
     * Backing list given to VipRecommendAdapter when it is created. Later data arrives through
     * recommendAdapter.setList, and clicks read recommendAdapter.getData().
     */
    private List<MovieBeanDTO> specialRecommendList = new ArrayList<>();
    /**
     * Shared with VipFlagAdapter and refilled in place by onVipHotFlagSuccess, so the tag click
     * handler can index it directly with the adapter position.
     */
    private List<VipFlagBean> vipFlagBeanList = new ArrayList<>();
    private BaseUserPresenter baseUserPresenter;
    /**
     * Reused across taps. activeDia replaces its button listener on each call so that the buttons
     * act on the most recently tapped movie.
     */
    private ActiveCalibrationDialog activeDialog;

    @Override
    protected int attachLayout() {
        return R.layout.fragment_special_choice;
    }

    @Override
    protected void initData() {
        // The banner id is passed as given, and results arrive in getBannerSuccess or
        // getBannerFail. All three requests use presenters that initInstance creates during
        // initView.
        otherPresenter.getBanner(1024L);
        specialChoicePresenter.getVipHotFlag();
        specialChoicePresenter.getExclusiveRecommend();
    }

    @Override
    protected void initView() {
        // Must run first, because initUserTitleView attaches the adapters created here.
        initInstance();
        initUserTitleView();
        specialScrollView.setScrollListener(new TransparentScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                mListener.onScroll(scrollY);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the stored user from the server only when logged in and the stored user has an
        // id. initUserInfo then renders whatever PaperUtils holds at this moment.
        if (App.isLogin && null != baseUserPresenter &&
                null != PaperUtils.readUserData() && null != PaperUtils.readUserData().getUserid()) {
            baseUserPresenter.getUserData(PaperUtils.readUserData().getUserid());
        }
        initUserInfo();
    }

    /**
     * Fills the user card. A logged-in user gets a name, an avatar and a badge chosen first by
     * vipCardChannel ("0" or "1") and otherwise by eyevip "1"; if none matches, the badge view is
     * shown with the drawable it already holds. A logged-out user gets the login prompts and no
     * badge.
     */
    private void initUserInfo() {
        if (App.isLogin) {
            User user = PaperUtils.readUserData();
            String eyevip = user.getEyevip();
            String vipCardChannel = user.getVipCardChannel();
            tvUserName.setText(user.getUsername());
            ivVipStatus.setVisibility(View.VISIBLE);
            if ("0".equals(vipCardChannel)) {
                ivVipStatus.setImageResource(R.drawable.icon_vip_china_mobile);
            } else if ("1".equals(vipCardChannel)) {
                ivVipStatus.setImageResource(R.drawable.icon_vip_china_net);
            } else if ("1".equals(eyevip)) {
                ivVipStatus.setImageResource(R.drawable.icon_vip_svg);
            }
            // A user counts as non-VIP only when eyevip is "0" or null and there is no card
            // channel. For example, eyevip "0" with channel "1" still shows the renew text and the
            // expiry date from getEyeviptime.
            if (("0".equals(eyevip) || eyevip == null) && StringUtil.isEmpty(vipCardChannel)) {
                tvUserLogin.setText(getString(R.string.open_vip));
                tvVipOverTime.setText(getString(R.string.not_vip_desc1));
            } else {
                tvUserLogin.setText(getString(R.string.renew_str));
                tvVipOverTime.setText(DateUtils.convertToString(user.getEyeviptime()) + getContext().getString(R.string.valid_time1));
            }
            UIUtils.glideLoadRoundHeadPic(getContext(), user.getUserimg(), ivUserPhoto);
        } else {
            ivVipStatus.setVisibility(View.GONE);
            tvUserName.setText(getString(R.string.not_login));
            tvVipOverTime.setText(getString(R.string.login_right));
            tvUserLogin.setText(getString(R.string.login_now));
        }
    }

    /**
     * Creates each presenter and adapter only once, so running the view setup again keeps the same
     * adapters and their backing lists.
     */
    private void initInstance() {
        if (otherPresenter == null) {
            otherPresenter = new OtherPresenterImpl(SpecialChoiceFragment.this);
        }
        if (recommendAdapter == null) {
            recommendAdapter = new VipRecommendAdapter(getContext(), specialRecommendList);
        }
        if (vipFlagAdapter == null) {
            vipFlagAdapter = new VipFlagAdapter(getContext(), vipFlagBeanList);
        }
        if (specialChoicePresenter == null) {
            specialChoicePresenter = new SpecialChoicePresenterImpl(SpecialChoiceFragment.this);
        }
        if (vipBannerAdapter == null) {
            vipBannerAdapter = new VipBannerAdapter(getContext());
        }
        if (null == baseUserPresenter) {
            baseUserPresenter = new BaseUserPresenter();
        }
        // setupViewPager sets this same adapter again while it builds the banner.
        banner.setAdapter(vipBannerAdapter);
    }

    /**
     * Shows the prompt to buy VIP after a failed permission check. The positive button opens
     * VipActivity and leaves the dialog showing. The other button dismisses the dialog and drops
     * the reference, so the next call builds a fresh one.
     */
    private void showOpenVipDialog() {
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
                    openVipDialog = null;
                }
            }
        });
        openVipDialog.show();
    }

    private void initUserTitleView() {
        setupViewPager();
        // Two columns with 10 dp spacing. Nested scrolling is turned off so that the enclosing
        // TransparentScrollView does all the scrolling.
        rvSpecialRecommend.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvSpecialRecommend.setNestedScrollingEnabled(false);
        rvSpecialRecommend.setAdapter(recommendAdapter);
        int space = DisplayUtils.dp2px(getContext(), 10);
        rvSpecialRecommend.addItemDecoration(new SpaceItemDecoration(getContext(), 2, space));

        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpToDetail(position);
            }
        });


        // Tags use three columns with 5 dp spacing. Tapping a tag passes its VipFlagBean to
        // VipFlagActivity under "keyVipFlag".
        rvVipFlag.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, Boolean.FALSE));
        rvVipFlag.setAdapter(vipFlagAdapter);
        int flagSpace = DisplayUtils.dp2px(getContext(), 5);
        rvVipFlag.addItemDecoration(new SpaceItemDecoration(getContext(), 3, flagSpace));
        vipFlagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("keyVipFlag", (Serializable) vipFlagBeanList.get(position));
                startActivity(VipFlagActivity.class, bundle);
            }
        });
    }

    /**
     * Decides how a tapped recommendation opens. When logged in, a free item plays through
     * getOnlineVideo. Otherwise a stored non-empty eyevip goes to checkIntoVideoDetail, while a
     * missing user or an empty eyevip asks the server through checkVideoLookPermission; its answer
     * returns in onRequestPermissionSuc or onRequestPermissionFail with the same position. When
     * logged out, free items play and any other item opens the login screen.
     */
    private void jumpToDetail(int position) {
        if(recommendAdapter != null) {
            MovieBeanDTO movieBeanDTO = recommendAdapter.getData().get(position);
            if (movieBeanDTO != null) {
                if (App.isLogin) {
                    // An item counts as free when its report is non-empty and appears as a
                    // substring of "FREE"; for example, a report of "FREE" passes this check.
                    if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                        getOnlineVideo(movieBeanDTO);
                    } else {
                        if (null != PaperUtils.readUserData()) {
                            if (!TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                                checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), recommendAdapter.getData().get(position), position);
                            } else if (specialChoicePresenter != null) {
                                specialChoicePresenter.checkVideoLookPermission(movieBeanDTO.getId(), position);
                            }
                        } else if (specialChoicePresenter != null) {
                            specialChoicePresenter.checkVideoLookPermission(movieBeanDTO.getId(), position);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(movieBeanDTO.getReport()) && "FREE".contains(movieBeanDTO.getReport())) {
                        getOnlineVideo(movieBeanDTO);
                    } else {
                        if (!App.isLogin) {
                            startActivity(VerifyCodeLoginActivity.class);
                            return;
                        }
                        if (null != PaperUtils.readUserData()) {
                            if (!TextUtils.isEmpty(PaperUtils.readUserData().getEyevip())) {
                                checkIntoVideoDetail(PaperUtils.readUserData().getEyevip(), recommendAdapter.getData().get(position), position);
                            } else if (specialChoicePresenter != null) {
                                specialChoicePresenter.checkVideoLookPermission(movieBeanDTO.getId(), position);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens MovieDetailActivity with enterDetailType 0 and the movie under "moviePlayerBean". A
     * movie with status "1" first needs the stored flag under "jiaozhun" (default false); without
     * that flag, the dialog from activeDia decides what happens. A null movie does nothing.
     */
    private void getOnlineVideo(MovieBeanDTO dataBean) {
        if (dataBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(dataBean.getStatus()) && "1".equals(dataBean.getStatus())) {
            boolean isStandard = SharedPrefsUtil.getValue(getHostContext(), "jiaozhun", false);//是否校准完成
            if (isStandard) {//校准完成
                Bundle bundle = new Bundle();
                bundle.putInt("enterDetailType", 0);
                bundle.putSerializable("moviePlayerBean", dataBean);
                startActivity(MovieDetailActivity.class, bundle);
            } else {
                activeDia(dataBean);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("enterDetailType", 0);
            bundle.putSerializable("moviePlayerBean", dataBean);
            startActivity(MovieDetailActivity.class, bundle);
        }
    }

    /**
     * An eyevip of "1" plays the movie at once. Any other value, such as "0", asks the server for
     * permission and passes along the tapped position.
     */
    private void checkIntoVideoDetail(String eyeVip, MovieBeanDTO movieBeanDTO, int clickPosition) {
        if (movieBeanDTO == null) {
            return;
        }
        if ("1".equals(eyeVip)) {
            getOnlineVideo(movieBeanDTO);
        } else {
            if (specialChoicePresenter != null) {
                specialChoicePresenter.checkVideoLookPermission(movieBeanDTO.getId(), clickPosition);
            }
        }
    }

    /**
     * Offers calibration before a status "1" movie plays. Cancel opens MirrorCalibrationActivity
     * without playing. Yes opens the detail screen with the same extras getOnlineVideo uses, and
     * it does not set the stored flag.
     */
    private void activeDia(MovieBeanDTO dataBean) {
        if (activeDialog == null) {
            activeDialog = new ActiveCalibrationDialog(getContext());
        }
        activeDialog.setOnBtnClickListener(new ActiveCalibrationDialog.OnBtnClickListener() {
            @Override
            public void onClickCancelBtn() {
                activeDialog.dismiss();
                Intent i = new Intent();
                i.setClass(getHostContext(), MirrorCalibrationActivity.class);
                startActivity(i);
            }

            @Override
            public void onClickYesBtn() {
                activeDialog.dismiss();
                Bundle bundle = new Bundle();
                Intent i = new Intent(getContext(), MovieDetailActivity.class);
                bundle.putInt("enterDetailType", 0);
                bundle.putSerializable("moviePlayerBean", dataBean);
                i.putExtras(bundle);
                startActivity(i);
            }
        });
        activeDialog.show();
    }

    /**
     * Sets the carousel to auto-play horizontally every 4500 ms, tied to the fragment lifecycle,
     * and forwards each selected page to customBannerIndicatorView, whose page count
     * getBannerSuccess sets. Any exception thrown while building is printed and ignored, and the
     * banner keeps whatever settings were applied before it.
     */
    private void setupViewPager() {
        try {
            banner.setAutoPlay(true)
                    .setIndicatorStyle(0)
                    .setIndicatorSliderRadius(8)
                    .setLifecycleRegistry(getLifecycle())
                    .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                    .setIndicatorSliderWidth(8, 8)
                    .setIndicatorGravity(4)
                    .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                    .setInterval(4500)
                    .setOnPageClickListener(new BannerViewPager.OnPageClickListener() {
                        @Override
                        public void onPageClick(int position) {

                        }
                    })
                    .setAdapter(vipBannerAdapter)
                    .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            customBannerIndicatorView.setSelectedPage(position);
                        }
                    })
                    .create();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both buttons send a logged-out user to code login. A logged-in user goes to the welfare page
     * or the VIP purchase page.
     */
    @OnClick({R.id.iv_vip_welfare, R.id.tv_user_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_vip_welfare:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    startActivity(VipOverbalanceWelfareActivity.class);
                }
                break;
            case R.id.tv_user_login:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    startActivity(VipActivity.class);
                }
                break;
        }
    }

    @Override
    public void getBannerSuccess(List<BannerBean> result) {
        if (vipBannerAdapter != null) {
            vipBannerAdapter.notifyDataSetChanged();
            banner.refreshData(result);
            customBannerIndicatorView.initIndicator(result.size());
        }
    }

    @Override
    public void getBannerFail() {
    }

    @Override
    public void onRequestExclusiveRecommendSuc(List<MovieBeanDTO> recommendList) {
        if (recommendList != null) {
            recommendAdapter.setList(recommendList);
        }
    }

    @Override
    public void onRequestExclusiveRecommendFail(String errorMsg) {
        ToastUtil.showShortTimeMsg(errorMsg);
    }

    @Override
    public void onRequestPermissionSuc(Boolean videoCheckPermissionBean, int clickPosition) {
        if( videoCheckPermissionBean){
            getOnlineVideo( recommendAdapter.getData().get(clickPosition) );
        }
    }

    @Override
    public void onRequestPermissionFail(String errorMsg,  int clickPosition) {
        showOpenVipDialog();
    }

    @Override
    public void onVipHotFlagSuccess(List<VipFlagBean> dataList) {
        vipFlagBeanList.clear();
        vipFlagBeanList.addAll(dataList);
        vipFlagAdapter.notifyDataSetChanged();
    }

    /**
     * Must be called before the page can scroll, because the scroll listener forwards to this
     * listener without a null check.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.mListener = listener;
    }

}
