/*
 * Runs the account tab: it shows the user's avatar, name, membership badge, fan and follow counts,
 * equity icons and unread-message dot, and turns taps on menu entries into activity launches. On
 * each resume it rebuilds the header from the stored user (PaperUtils.readUserData). Only when
 * App.isLogin is true does it also ask the presenters for counts, the equity pack and notices, and
 * the overridden callbacks lower down write those results into the views. Most taps send a
 * logged-out user to the login screen, ignore fast repeat taps and check runtime permissions
 * before launching. A separate chain handles self-update: version query, update dialog, storage
 * permission, OkDownload download, signature check and install.
 */
package com.ixnerel.videos.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.common.utils.StringUtil;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.AppBean;
import com.ixnerel.videos.model.bean.bean.FansAndFollowBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.VideoCheckPermissionBean;
import com.ixnerel.videos.presenter.AppPresenter;
import com.ixnerel.videos.presenter.BaseUserPresenter;
import com.ixnerel.videos.presenter.MineFragmentPresenter;
import com.ixnerel.videos.presenter.impl.AppPresenterImpl;
import com.ixnerel.videos.presenter.impl.MineFragmentPresenterImpl;
import com.ixnerel.videos.utitls.DeviceTool;
import com.ixnerel.videos.view.activity.fire_model.MyFireActivity;
import com.ixnerel.videos.view.activity.forest_model.ScanResultActivity;
import com.ixnerel.videos.view.activity.forest_model.ScanResultOtherActivity;
import com.ixnerel.videos.view.activity.movie_model.AngleSSActivity;
import com.ixnerel.videos.view.activity.movie_model.LocalImageActivity;
import com.ixnerel.videos.view.activity.movie_model.LocalVideoActivity;
import com.ixnerel.videos.view.activity.movie_model.MirrorCalibrationActivity;
import com.ixnerel.videos.view.activity.movie_model.MovieASPPlayActivity;
import com.ixnerel.videos.view.activity.movie_model.MyCollectActivity;
import com.ixnerel.videos.view.activity.movie_model.Play3DImageActivity;
import com.ixnerel.videos.view.activity.other_model.AboutUsActivity;
import com.ixnerel.videos.view.activity.other_model.FeedbackActivity;
import com.ixnerel.videos.view.activity.other_model.InformActivity;
import com.ixnerel.videos.view.activity.other_model.InviteFriendActivity;
import com.ixnerel.videos.view.activity.other_model.NoticeActivity;
import com.ixnerel.videos.view.activity.other_model.SignInActivity;
import com.ixnerel.videos.view.activity.personal_model.AuthorDetailActivity;
import com.ixnerel.videos.view.activity.personal_model.ChoosePhoneActivity;
import com.ixnerel.videos.view.activity.personal_model.FansActivity;
import com.ixnerel.videos.view.activity.personal_model.MineOrderActivity;
import com.ixnerel.videos.view.activity.personal_model.PersonalActivity;
import com.ixnerel.videos.view.activity.personal_model.UserDiamondsActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;
import com.ixnerel.videos.view.activity.personal_model.WelfareCenterActivity;
import com.ixnerel.videos.view.activity.protection_model.MyWalletActivity;
import com.ixnerel.videos.view.activity.protection_model.YouthOpenCloseActivity;
import com.ixnerel.videos.view.activity.upload_model.MyUpLoadVideoActivity;
import com.ixnerel.videos.view.dialog.CalibrationChooseDialog;
import com.ixnerel.videos.view.dialog.ConfirmDialog;
import com.ixnerel.videos.view.dialog.TipSureDialog;
import com.ixnerel.videos.view.dialog.UpDateVersionDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Fragment for the account tab, inflated from fragment_mine. Presenters are built once in
 * onCreate, and the views are redrawn on every onResume, so the header follows the login state as
 * of the latest resume.
 */
public class MineFragment extends BaseMineFragment {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_user_vip_type)
    ImageView ivVipType;
    @BindView(R.id.iv_mine_photo_bg)
    ImageView ivPhotoBg;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;
    @BindView(R.id.tv_mine_vip_status)
    TextView tvMineVipStatus;
    @BindView(R.id.tv_mine_name)
    TextView tvName;
    @BindView(R.id.tv_control)
    TextView tvControl;
    /**
     * Both counters are set to "0" in onResume when logged out; onFansSuccess fills them when
     * logged in.
     */
    @BindView(R.id.tv_follow_count)
    TextView tvFollowCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    /**
     * Holds one ImageView per equity flag equal to 1, rebuilt by onRequestPermissionSuc; hidden
     * when logged out or when every flag is 0.
     */
    @BindView(R.id.layout_equity_pack)
    LinearLayout layoutPack;
    /**
     * This row and ll_calibration_video are hidden by initData when the device is a tablet.
     */
    @BindView(R.id.ll_mine_3d)
    View llMine3d;
    @BindView(R.id.ll_calibration_video)
    View ll_calibration_video;
    /**
     * Shows user.getChannel(); initView makes it visible only when the channel is non-null and
     * hides it when logged out.
     */
    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;

    /**
     * Used only by the ll_update tap, which asks it for the newest version by passing the
     * installed version code.
     */
    private AppPresenter appPresenter;
    /**
     * Used in onResume for fans, equity pack and notices, and by the ll_receive_membrane tap for
     * getDiaphragm.
     */
    private MineFragmentPresenter mineFragmentPresenter;
    /**
     * Refreshes the stored user's data on each logged-in resume, keyed by the stored user id.
     */
    private BaseUserPresenter baseUserPresenter;
    /**
     * Replaced by a new instance each time initDialog runs, which happens on every initView call.
     */
    private TipSureDialog tipSureDialog;

    /**
     * Takes no arguments; all displayed state is read from App and PaperUtils when the fragment
     * resumes.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each presenter is created only if its field is still null. The first two receive this
        // fragment as their view, and BaseUserPresenter is built without one.
        if (appPresenter == null) {
            appPresenter = new AppPresenterImpl<>(this);
        }
        if (mineFragmentPresenter == null) {
            mineFragmentPresenter = new MineFragmentPresenterImpl(this);
        }
        if (baseUserPresenter == null) {
            baseUserPresenter = new BaseUserPresenter();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The else branch sets VISIBLE explicitly, so a row that an earlier call hid is shown
        // again when the device is not a tablet.
        if (DeviceTool.isTablePC()) {
            llMine3d.setVisibility(View.GONE);
            ll_calibration_video.setVisibility(View.GONE);
        } else {
            llMine3d.setVisibility(View.VISIBLE);
            ll_calibration_video.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires statusBarView's parent to be a RelativeLayout. The height is set to
        // the real status-bar height so the header starts below it, and only when a Context is
        // attached, because getStatusBarHeight needs one.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarView.getLayoutParams();
        if (getContext() != null) {
            layoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setVisibility(View.VISIBLE);
        }
        // initView runs before the network requests, so the header shows stored user data at once
        // and the requests only update counts, icons and the dot.
        initView();
        // The logged-out branch resets the counters to "0" and hides the equity row and red dot.
        // This clears values left from an earlier logged-in resume.
        if (App.isLogin) {
            mineFragmentPresenter.getFansAndFollow();
            mineFragmentPresenter.getPermissionPack();
            mineFragmentPresenter.getNotice();

            if (baseUserPresenter != null) {
                // The user id comes from stored user data, so this path expects PaperUtils to hold
                // a user whenever App.isLogin is true.
                baseUserPresenter.getUserData(PaperUtils.readUserData().getUserid());
            }
        } else {
            tvFansCount.setText("0");
            tvFollowCount.setText("0");
            layoutPack.setVisibility(View.GONE);
            ivRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_mine;
    }


    /**
     * Rebuilds the header. When logged out it shows the default avatar, trial name, normal_control
     * text and open_vip2 label, and hides the badge, equity row and channel label. When logged in
     * it loads the avatar and name from the stored User, and the branch below picks the membership
     * badge.
     */
    @Override
    protected void initView() {
        initDialog();
        setTitleBarColor(true);
        if (!App.isLogin) {
            ivVipType.setVisibility(View.GONE);
            ivPhotoBg.setBackgroundResource(R.drawable.icon_photo_normal);
            tvControl.setText(getString(R.string.normal_control));
            ivPhoto.setImageResource(R.drawable.head_default);
            tvName.setText(getString(R.string.on_trial));
            tvMineVipStatus.setText(getString(R.string.open_vip2));
            layoutPack.setVisibility(View.GONE);
            tvChannelName.setVisibility(View.GONE);
        } else {
            ivVipType.setVisibility(View.VISIBLE);
            //初始化数据
            User user = PaperUtils.readUserData();
            UIUtils.glideLoadRoundHeadPic(getContext(), user.getUserimg(), ivPhoto);

            // Normal look only when eyevip is null and vipCardChannel is empty. Otherwise
            // vipCardChannel is checked first, so a user with vipCardChannel "0" and eyevip "1"
            // gets the channel-0 badge, not the generic VIP one. Any other mix, such as eyevip "0"
            // with vipCardChannel "5", falls through to the normal look in the last else.
            if (user.getEyevip() == null && StringUtil.isEmpty(user.getVipCardChannel())) {
                //普通用户
                ivVipType.setImageResource(R.drawable.icon_official_user);
                ivPhotoBg.setBackgroundResource(R.drawable.icon_photo_normal);
                tvControl.setText(getString(R.string.normal_control));
                tvMineVipStatus.setText(getString(R.string.open_vip2));
            } else {
                String eyevip = user.getEyevip();
                String vipCardChannel = user.getVipCardChannel();
                // The three membership branches set the same vip head frame, professional_control
                // text and renew_str label; only the badge drawable differs between them.
                if ("0".equals(vipCardChannel)) {
                    //中国移动视频会员用户
                    ivPhotoBg.setBackgroundResource(R.drawable.icon_my_head_vip);
                    tvControl.setText(getString(R.string.professional_control));
                    tvMineVipStatus.setText(getString(R.string.renew_str));
                    ivVipType.setImageResource(R.drawable.icon_vip_china_mobile);
                } else if ("1".equals(vipCardChannel)) {//中国电信
                    ivPhotoBg.setBackgroundResource(R.drawable.icon_my_head_vip);
                    tvControl.setText(getString(R.string.professional_control));
                    tvMineVipStatus.setText(getString(R.string.renew_str));
                    ivVipType.setImageResource(R.drawable.icon_vip_china_net);
                } else if (user.getEyevip() != null && "1".equals(eyevip)) {//VIP用户
                    ivVipType.setImageResource(R.drawable.icon_vip_svg);
                    ivPhotoBg.setBackgroundResource(R.drawable.icon_my_head_vip);
                    tvControl.setText(getString(R.string.professional_control));
                    tvMineVipStatus.setText(getString(R.string.renew_str));
                } else {
                    ivVipType.setImageResource(R.drawable.icon_official_user);
                    ivPhotoBg.setBackgroundResource(R.drawable.icon_photo_normal);
                    tvControl.setText(getString(R.string.normal_control));
                    tvMineVipStatus.setText(getString(R.string.open_vip2));
                }
            }

            tvName.setText(user.getUsername());
            // When channel is null this block is skipped, and the label keeps whatever visibility
            // it already had.
            if(user.getChannel()!=null){
                tvChannelName.setText(user.getChannel());
                tvChannelName.setBackgroundResource(R.drawable.bg_text_mine_normal);
                tvChannelName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds a fresh TipSureDialog with the open_vip3 text and a click handler whose body is
     * empty. It is not shown here.
     */
    private void initDialog() {
        tipSureDialog = new TipSureDialog(getContext());
        tipSureDialog.setData(getString(R.string.open_vip3), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * One handler for every menu entry, dispatched by view id. Entries that need an account check
     * App.isLogin first and open VerifyCodeLoginActivity without the fast-click check. After that,
     * BtnClickUtil.isFastClick() cancels a repeated tap with a toast. Entries such as local video,
     * local image, about us, youth mode and invite skip the login check.
     */
    @OnClick({R.id.iv_mine_sign, R.id.iv_my_vip, R.id.iv_scan, R.id.rl_mine_icon, R.id.ll_local_video, R.id.ll_local_image,
            R.id.ll_my_wallet, R.id.ll_youth_model, R.id.ll_update, R.id.mine_order, R.id.ll_about_us, R.id.mine_setting,
            R.id.ll_my_collect, R.id.ll_user_note_case, R.id.rl_notice, R.id.ll_inform, R.id.ll_welfare_center,
            R.id.ll_mine_3d, R.id.ll_fans, R.id.ll_follow, R.id.ll_calibration_video,R.id.ll_receive_membrane,
            R.id.mine_invite_banner,R.id.mine_setting_fire,R.id.ll_my_up_video,R.id.mine_feedback_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_mine_sign:
                //签到
                if (!App.isLogin) {
                    //引导登陆
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(SignInActivity.class);
                }
                break;
            case R.id.iv_my_vip:
                //打开VIP
                if (!App.isLogin) {
                    //引导登陆
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    //跳转开通会员
                    App.ORIGINAL_PAY_OPEN=0;
                    App.PAY_CHANNEL=0;
                    startActivity(VipActivity.class);
                }
                break;
            case R.id.iv_scan:
                //扫一扫
                if (!App.isLogin) {
                    //引导登陆
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    // EasyPermissions checks first, so a camera permission already granted goes
                    // straight to scanning. Otherwise RxPermissions asks, and its subscriber gets
                    // true only if every requested permission was granted; a denial shows
                    // un_permission_hint_notcmd.
                    final String[] perms = {Manifest.permission.CAMERA};
                    if (!EasyPermissions.hasPermissions(getContext(), perms)) {
                        RxPermissions permissions = new RxPermissions(hostActivity());
                        permissions.request(perms)
                                .subscribe(granted -> {
                                    if (granted) {
                                        onScanQrCode();
                                    } else {
                                        ToastUtil.showShortTimeMsg(getResources().getString(R.string.un_permission_hint_notcmd));
                                    }
                                });
                    } else {
                        onScanQrCode();
                    }
                }
                break;
            case R.id.ll_mine_3d:
                //点击过快
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                // The dialog is created anew on each tap and offers auto and manual calibration.
                // Both need camera plus external storage read and write, then open
                // MirrorCalibrationActivity or AngleSSActivity respectively, with the same
                // check-then-request flow as scanning.
                CalibrationChooseDialog calibrationChooseDialog = new CalibrationChooseDialog(getContext(), new CalibrationChooseDialog.OnChooseClick() {
                    @Override
                    public void onAutoCalibration() {
                        //选择自动校正
                        final String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        if(!EasyPermissions.hasPermissions(getContext(),perms)){
                            RxPermissions permissions = new RxPermissions(hostActivity());
                            permissions.request(perms)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            startActivity(MirrorCalibrationActivity.class);
                                        } else {
                                            ToastUtil.showShortTimeMsg(getResources().getString(R.string.un_permission_hint_notcmd));
                                        }
                                    });
                        }else{
                            startActivity(MirrorCalibrationActivity.class);
                        }
                    }

                    @Override
                    public void onHandCalibration() {
                        //手动校正
                        final String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        if(!EasyPermissions.hasPermissions(getContext(),perms)){
                            RxPermissions permissions = new RxPermissions(hostActivity());
                            // Requests the same three permissions held in perms, written out as
                            // varargs.
                            permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(granted -> {
                                        if (granted) {
                                            startActivity(AngleSSActivity.class);
                                        } else {
                                            ToastUtil.showShortTimeMsg(getResources().getString(R.string.un_permission_hint_notcmd));
                                        }
                                    });
                        }else{
                            startActivity(AngleSSActivity.class);
                        }
                    }
                });
                calibrationChooseDialog.show();
                break;
            case R.id.ll_welfare_center:
                //福利中心
                if (!App.isLogin) {
                    //引导登陆
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(WelfareCenterActivity.class);
                }
                break;
            case R.id.ll_calibration_video:
                // The help video has no login check, only the fast-click guard.
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                //帮助视频
                Intent intent = new Intent(getContext(), MovieASPPlayActivity.class);
                intent.putExtra("playType", "online");
                intent.putExtra("type2dor3d", 0);
                intent.putExtra("urlOrPath", "https://ks3-cn-beijing.ksyun.com/magic3d/release/calibration_video/3d%E6%A0%A1%E5%87%86%E8%A7%86%E9%A2%912.mp4");
                intent.putExtra("playName", "帮助视频");
                startActivity(intent);
                break;
            case R.id.ll_about_us:
                //关于我们
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_inform:
                //点击过快
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                startActivity(InformActivity.class);
                break;
            case R.id.ll_update:
                //app更新
                showLoadDialog();
                int versionCode = DeviceUtils.getVersionCode(hostActivity());
                appPresenter.getNewestVersion(versionCode);
                break;
            case R.id.ll_youth_model:
                //点击过快
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                startActivity(YouthOpenCloseActivity.class);
                break;
            case R.id.ll_my_wallet:
                //我的钱包
                if (!App.isLogin) {
                    //引导登陆
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(MyWalletActivity.class);
                }
                break;
            case R.id.ll_my_collect:
                //我的收藏
                if (!App.isLogin) {
                    //引导登陆
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(MyCollectActivity.class);
                }
                break;
            case R.id.ll_follow:
                //关注
                if (!App.isLogin) {
                    //引导登陆
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    // fanOrFocus is 1 for this entry and 0 for the fans entry; FansActivity
                    // receives the value in the bundle.
                    Bundle bundle = new Bundle();
                    bundle.putInt("fanOrFocus", 1);
                    startActivity(FansActivity.class, bundle);
                }
                break;
            case R.id.ll_fans:
                //粉丝
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("fanOrFocus", 0);
                    startActivity(FansActivity.class, bundle);
                }
                break;
            case R.id.ll_local_video:
                //本地视频
                //点击过快
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                // Local video and local image both need external storage read and write, with the
                // same check-then-request flow as the scan entry.
                final String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if(!EasyPermissions.hasPermissions(getContext(),perms)){
                    RxPermissions rxPermissions = new RxPermissions(hostActivity());
                    rxPermissions.request(perms).subscribe(granted -> {
                        if(granted){
                            startActivity(LocalVideoActivity.class);
                        }else{
                            ToastUtil.showShortTimeMsg(getResources().getString(R.string.un_permission_hint_notcmd));
                        }
                    });
                }else{
                    startActivity(LocalVideoActivity.class);
                }

                break;
            case R.id.ll_local_image:
                //本地图片
                //点击过快
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                final String[] permsImage = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if(!EasyPermissions.hasPermissions(getContext(),permsImage)){
                    RxPermissions rxPermissions = new RxPermissions(hostActivity());
                    rxPermissions.request(permsImage).subscribe(granted -> {
                        if(granted){
                            startActivity(LocalImageActivity.class);
                        }else{
                            ToastUtil.showShortTimeMsg(getResources().getString(R.string.un_permission_hint_notcmd));
                        }
                    });
                }else{
                    startActivity(LocalImageActivity.class);
                }
                break;
            case R.id.ll_user_note_case:
                if (!App.isLogin) {
                    //引导登陆
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(UserDiamondsActivity.class);
                }
                break;
            case R.id.rl_mine_icon:
                //个人信息
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Opens the user's own author page by passing the stored user id as
                    // jump_author_id.
                    bundle.putString("jump_author_id", PaperUtils.readUserData().getUserid());
                    startActivity(AuthorDetailActivity.class, bundle);
                }
                break;
            case R.id.rl_notice:
                //消息通知
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(NoticeActivity.class);
                }
                break;
            case R.id.mine_order:
                //我的订单
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(MineOrderActivity.class);
                }
                break;
            case R.id.mine_feedback_layout:
                //问题反馈
                if (!App.isLogin) {
                    //引导登陆
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(FeedbackActivity.class);
                }
                break;
            case R.id.mine_setting:
                //我的设置
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(PersonalActivity.class);
                }
                break;
            case R.id.mine_invite_banner:
                //邀请好友
                //点击过快
                if (BtnClickUtil.isFastClick()) {
                    ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                    return;
                }
                startActivity(InviteFriendActivity.class);
                break;
            case R.id.mine_setting_fire:
                if (!App.isLogin) {
                    //引导登陆
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(MyFireActivity.class);
                }
                break;
            case R.id.ll_receive_membrane:
                //领取会员膜
                if(App.isLogin){
                    // Logged-in taps call getDiaphragm directly, with no fast-click guard, unlike
                    // the other entries.
                    mineFragmentPresenter.getDiaphragm();
                }else{
                    //引导登录
                    startActivity(VerifyCodeLoginActivity.class);
                }
                break;
            case R.id.ll_my_up_video:
                if (!App.isLogin) {
                    startActivity(VerifyCodeLoginActivity.class);
                } else {
                    //点击过快
                    if (BtnClickUtil.isFastClick()) {
                        ToastUtil.showShortTimeMsg(getString(R.string.click_fast));
                        return;
                    }
                    startActivity(MyUpLoadVideoActivity.class);
                }
                break;
        }
    }

    /**
     * Opens the photo picker for at most one image with request code 104, which onActivityResult
     * matches. cameraFileDir and selectedPhotos are null, so there is no camera folder and nothing
     * is preselected. An exception while building or launching is caught, and then nothing opens.
     */
    public void startChoiceImageToPlay() {
        try {
            Intent intent = new BGAPhotoPickerActivity.IntentBuilder(hostActivity())
                    .cameraFileDir(null) // 拍照后照片的存放目录
                    .maxChooseCount(1) // 图片选择张数的最大值
                    .selectedPhotos(null) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否暂停加载图片
                    .build();
            startActivityForResult(intent, 104);
        } catch (Exception e) {

        }
    }

    /**
     * Passes the picked local path as urlOrPath to Play3DImageActivity.
     */
    private void startPlayImage(String path) {
        Intent intent = new Intent(getContext(), Play3DImageActivity.class);
        intent.putExtra("urlOrPath", path);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with code 104 is handled. The picker was limited to one image,
        // so get(0) takes the single selected path.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 104) {
                String path = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                startPlayImage(path);
            }
        }
    }

    /**
     * 扫二维码
     */
    public void onScanQrCode() {
        // In this class it is reached only once camera permission is held. It shows the title bar,
        // album button and light toggle, uses a white frame and scan line, turns sound on and zoom
        // off, then starts the scan on the host activity.
        QrConfig options =
                new QrConfig.Builder()
                        .setDesText("扫二维码/条码/小程序码")
                        .setShowDes(false)
                        .setShowLight(true)
                        .setShowTitle(true)
                        .setShowAlbum(true)
                        .setCornerColor(Color.WHITE)
                        .setLineColor(Color.WHITE)
                        .setLineSpeed(2000)
                        .setScanType(1)
                        .setScanViewType(1)
                        .setCustombarcodeformat(25)
                        .setPlaySound(true)
                        .setNeedCrop(false)
                        .setDingPath(R.raw.qrcode)
                        .setIsOnlyCenter(false)
                        .setTitleText("扫一扫")
                        .setTitleBackgroudColor(Color.WHITE)
                        .setTitleTextColor(Color.WHITE)
                        .setShowZoom(false)
                        .setAutoZoom(false)
                        .setFingerZoom(false)
                        .setScreenOrientation(1)
                        .setDoubleEngine(true)
                        .setOpenAlbumText("选择要识别的图片")
                        .setLooperScan(false)
                        .setLooperWaitTime(5000)
                        .setScanLineStyle(1)
                        .setAutoLight(false)
                        .setShowVibrator(false)
                        .setBackImageRes(R.drawable.icon_white_back)
                        .create();
        QrManager.getInstance().init(options).startScan(hostActivity(),
                new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(ScanResult result) {
                        // Content containing magic_qr_code= goes to ScanResultActivity, and
                        // anything else goes to ScanResultOtherActivity. Both receive the raw text
                        // as qrCodeKey. For example, a scan of x?magic_qr_code=42 opens
                        // ScanResultActivity, and plain text opens the other.
                        if (!result.getContent().contains("magic_qr_code=")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("qrCodeKey", result.getContent());
                            startActivity(ScanResultOtherActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("qrCodeKey", result.getContent());
                            startActivity(ScanResultActivity.class, bundle);
                        }

                    }
                });
    }

    //====================================================================检查更新相关
    @Override
    public void showLoadingDialog() {

    }

    /**
     * Both loading hooks have empty bodies; the update flow uses showLoadDialog and
     * dismissLoadDialog instead.
     */
    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void onAppSuccess(AppBean appBean) {
        // Dismisses the loading dialog, then offers the update only when a URL is present and the
        // server version code is strictly greater than the installed one. Installed 12 with
        // apkVersion 13 shows the dialog; 12 against 12, or a null URL, shows the newest_version
        // toast. A null bean only dismisses, with no toast.
        int versionCode = DeviceUtils.getVersionCode(getContext());
        dismissLoadDialog();
        if (appBean != null) {
            if (appBean.getUrl() != null && appBean.getApkVersion() > versionCode) {
                apkUrl = appBean.getUrl();
                showUpDateDialog(apkUrl, appBean);
            } else {
                ToastUtil.showShortTimeMsg(getString(R.string.newest_version));
            }
        }
    }

    @Override
    public void onAppFail() {
        // Only dismisses the loading dialog; no message is shown.
        dismissLoadDialog();
    }

    /**
     * 下载相关的初始化
     */
    private String apkUrl = "";
    /**
     * Key for the single APK download record. downLoadApk looks up and replaces records under this
     * tag, and onRemove deletes by it.
     */
    private String DOWN_LOAD_APK_TAG = "vision_test_apk";
    /**
     * Created on first use and then reused, so later checks update the same dialog and the
     * download listener writes to it.
     */
    private UpDateVersionDialog upDateVersionDialog;

    /**
     * 展示升级dialog
     *
     * @param url
     * @param bean
     */
    private void showUpDateDialog(String url, AppBean bean) {
        if (upDateVersionDialog == null) {
            upDateVersionDialog = new UpDateVersionDialog(getContext());
        }
        // Content and the click listener are both replaced on each call, so a download click uses
        // the url from the latest check.
        upDateVersionDialog.setUpDateContent(url, bean);
        //监听下载点击事件
        upDateVersionDialog.setOnDownLoadBtnClickListener(new UpDateVersionDialog.OnDownLoadBtnClickListener() {
            @Override
            public void onClickDownLoad() {
                //需要申请sdcard权限
                checkWritePermision(url);
            }
        });
        upDateVersionDialog.show();
    }

    /**
     * 检查下载文件权限
     */
    private void checkWritePermision(String url) {
        // Requests write storage from this fragment each time, even if it is already granted. A
        // denial shows read_storge_permission_fail and nothing is downloaded.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        //执行下载相关操作
                        downLoadApk(url);
                    } else {
                        // Oups permission denied
                        ToastUtil.showShortTimeMsg(getString(R.string.read_storge_permission_fail));
                    }
                });
    }

    /**
     * 下载apk文件
     */
    private void downLoadApk(String url) {
        // A null url returns before any folder or download state is touched.
        if (url == null) {
            return;
        }
        // initAPKDir must run first because setFolder reads APK_dir, which stays empty until
        // initAPKDir sets it.
        initAPKDir();
        OkDownload.getInstance().setFolder(APK_dir);
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        // A saved record under the same tag from an earlier attempt is restored and removed, with
        // true also deleting its file, so each run starts a new download.
        Progress progress = DownloadManager.getInstance().get(DOWN_LOAD_APK_TAG);
        if(progress!=null){
            OkDownload.restore(progress).remove(true);
        }
        GetRequest<File> request = OkGo.get(url);
        // save() stores the task record under DOWN_LOAD_APK_TAG before start(). The listener
        // forwards start sizes and progress fractions to the update dialog.
        OkDownload.request(DOWN_LOAD_APK_TAG, request)
                .priority(100)
                .save()
                .register(new DownloadListener("vision") {
                    @Override
                    public void onStart(Progress progress) {
                        upDateVersionDialog.setMax(progress.totalSize,progress.currentSize);
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        upDateVersionDialog.updateProgress(progress.fraction,progress.currentSize, progress.totalSize);
                    }

                    @Override
                    public void onError(Progress progress) {
                        // A download error switches the dialog to its error state. The record
                        // stays stored until the next run's lookup removes it.
                        upDateVersionDialog.updateDownLoadError();
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // Installs only if the file's package name and signatures match this app;
                        // otherwise it deletes the file and shows the error state. In both cases
                        // all OkDownload records are cleared afterwards.
                        if (matchesInstalledSignature(progress.filePath)) {
                            DeviceUtils.install(getContext(), progress.filePath);
                        } else {
                            if (progress.filePath != null) {
                                new File(progress.filePath).delete();
                            }
                            upDateVersionDialog.updateDownLoadError();
                        }
                        DownloadManager.getInstance().deleteAll();
                    }

                    @Override
                    public void onRemove(Progress progress) {
                        // Drops the record stored under DOWN_LOAD_APK_TAG.
                        DownloadManager.getInstance().delete(DOWN_LOAD_APK_TAG);
                    }
                }).start();
    }

    /**
     * 校验下载的APK包名与签名是否与当前应用一致
     */
    private boolean matchesInstalledSignature(String apkPath) {
        // Returns true only when the archive parses, has signatures, carries this app's package
        // name, and its signature set equals the installed one. Sets are compared, so order and
        // repeats do not matter: installed {A} against archive {A} passes, while {A} against {B}
        // or an empty archive array fails. Any exception, such as a missing package, yields false.
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            String packageName = getContext().getPackageName();
            if (archive == null || archive.signatures == null || !packageName.equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return installed.signatures != null && archive.signatures.length > 0
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Set by initAPKDir at the start of each download and empty before that.
     */
    private String APK_dir = "";//下载APK存储路径

    /**
     * Chooses a VersionChecker folder on external storage when it is mounted, otherwise the same
     * folder name under the app's files dir, and creates it if it does not exist.
     */
    private void initAPKDir() {
        if (isHasSdcard()) {
            APK_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VersionChecker/";
        } else {
            APK_dir = getContext().getApplicationContext().getFilesDir().getAbsolutePath() + "/VersionChecker/";
        }
        File path = new File(APK_dir);
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    private boolean isHasSdcard() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts. A read-only mount or a removed card gives false, and the
        // internal folder is used.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    //======================================获取粉丝和关注人数
    @Override
    public void onFansSuccess(FansAndFollowBean fansAndFollowBean) {
        // Both counts from the bean go through DataUtils.formatBigNum before display.
        tvFansCount.setText(DataUtils.formatBigNum(fansAndFollowBean.getFansNums()));
        tvFollowCount.setText(DataUtils.formatBigNum(fansAndFollowBean.getFocusNums()));
    }
    //======================================获取粉丝和关注人数

    //======================================获取权益包
    @Override
    public void onRequestPermissionSuc(VideoCheckPermissionBean videoCheckPermissionBean) {
        // A null bean leaves the row unchanged. Otherwise old icons are removed first, so repeated
        // resumes do not stack them. Then one icon is added per flag equal to 1, in the order
        // sport, love-see, films, culture, cartoon. Example: is3dSport 1 and is3dFilms 1 with the
        // rest 0 gives two icons, sport then film.
        if (videoCheckPermissionBean != null) {
            layoutPack.removeAllViews();
            ImageView sportIcon = new ImageView(getContext());
            ImageView lookIcon = new ImageView(getContext());
            ImageView filmIcon = new ImageView(getContext());
            ImageView cultureIcon = new ImageView(getContext());
            ImageView animeIcon = new ImageView(getContext());
            // The row is hidden only when all five flags are 0. A flag such as 2 makes the row
            // visible but adds no icon for it.
            if (videoCheckPermissionBean.getIs3dSport() == 0
                    && videoCheckPermissionBean.getIs3dLoveSee() == 0
                    && videoCheckPermissionBean.getIs3dFilms() == 0
                    && videoCheckPermissionBean.getIs3dCulture() == 0
                    && videoCheckPermissionBean.getIs3dCartoon() == 0) {
                layoutPack.setVisibility(View.GONE);
            } else {
                layoutPack.setVisibility(View.VISIBLE);
                if (videoCheckPermissionBean.getIs3dSport() == 1) {
                    sportIcon.setImageResource(R.drawable.icon_equity_sport_permission);
                    // Each icon gets 10 pixels of right padding as spacing, except the cartoon
                    // icon, which is always last when present and gets none.
                    sportIcon.setPadding(0, 0, 10, 0);
                    layoutPack.addView(sportIcon);
                }
                if (videoCheckPermissionBean.getIs3dLoveSee() == 1) {
                    lookIcon.setImageResource(R.drawable.icon_equity_look);
                    lookIcon.setPadding(0, 0, 10, 0);
                    layoutPack.addView(lookIcon);
                }
                if (videoCheckPermissionBean.getIs3dFilms() == 1) {
                    filmIcon.setImageResource(R.drawable.icon_equity_movie);
                    filmIcon.setPadding(0, 0, 10, 0);
                    layoutPack.addView(filmIcon);
                }
                if (videoCheckPermissionBean.getIs3dCulture() == 1) {
                    cultureIcon.setImageResource(R.drawable.icon_equity_culture);
                    cultureIcon.setPadding(0, 0, 10, 0);
                    layoutPack.addView(cultureIcon);
                }
                if (videoCheckPermissionBean.getIs3dCartoon() == 1) {
                    animeIcon.setImageResource(R.drawable.icon_equity_anime);
                    animeIcon.setPadding(0, 0, 0, 0);
                    layoutPack.addView(animeIcon);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionFail(String info) {
    }
    //======================================获取权益包


    //======================================获取消息状态
    @Override
    public void onRequestUnReadMessageSuc(String info) {
        // Only the exact string "1" shows the dot; null, "0" or any other value hides it.
        if (info != null && info.equals("1")) {
            ivRedDot.setVisibility(View.VISIBLE);
        } else {
            ivRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDiaphragmSuccess(int result) {
        // A positive result opens ChoosePhoneActivity. Zero or a negative value shows a confirm
        // dialog whose positive button copies the text of R.string.wechat_code and shows
        // copy_success.
        if(result>0){
            //可以领取
            startActivity(ChoosePhoneActivity.class);
        }else{
            //已经领取
            ConfirmDialog.Builder builder=new ConfirmDialog.Builder(hostActivity());
            builder.setMessage(getString(R.string.receive_membrance_str));
            builder.setNegativeString(getString(R.string.dismiss));
            builder.setPositiveString(getString(R.string.copy));
            ConfirmDialog confirmDialog = builder.create();
            // The listener captures confirmDialog, so it can dismiss that dialog before copying
            // the text.
            confirmDialog.setOnSureClickListener(new ConfirmDialog.OnSureClick() {
                @Override
                public void onSureClick() {
                    //复制微信
                    confirmDialog.dismiss();
                    DeviceUtils.copyText(getString(R.string.wechat_code));
                    ToastUtil.showShortTimeMsg(getString(R.string.copy_success));
                }
            });
            confirmDialog.setParams(280,190);
            confirmDialog.show();
        }
    }

    /**
     * A failed getDiaphragm result leaves the screen unchanged.
     */
    @Override
    public void onDiaphragmFail() {

    }
    //======================================获取消息状态

}
