/*
 * Shows and edits the signed-in user's profile: head photo, nickname, sex and diamond payment
 * password, with links to account, address and logout. The user is read from local storage in
 * onCreate and edited in memory. Sex comes from a bottom popup and the nickname from
 * EditNameActivity. Each change is copied from the text views into the user and sent through the
 * user service. Server outcomes arrive as EventBus events, so the activity registers in onCreate
 * and unregisters in onDestroy. The password row's state comes from a presenter that is queried on
 * every resume.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.EditIntentBean;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.eventbus.EventCheckUserSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventUpdateHeadFail;
import com.ixnerel.videos.model.bean.eventbus.EventUpdateUser;
import com.ixnerel.videos.model.bean.eventbus.EventUpdateUserFail;
import com.ixnerel.videos.model.bean.eventbus.EventUpdateUserImgFail;
import com.ixnerel.videos.model.bean.eventbus.EventUploadImageSuccess;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;
import com.ixnerel.videos.presenter.PersonalPresenter;
import com.ixnerel.videos.presenter.business.OtherService;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.PersonalPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BasePhotoActivity;
import com.ixnerel.videos.view.activity.view.PersonalView;
import com.ixnerel.videos.view.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalActivity extends BasePhotoActivity implements PersonalView{

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_nike_name)
    RelativeLayout rlNikeName;

    private PopupWindow sexPopWindow;
    private User mUser;
    @BindView(R.id.tv_set_diamond_pwd)
    TextView tvSetDiamondPwd;
    /**
     * Stays -1 until the password check answers. It becomes 1 when no password is set and 2 when
     * one is, and it is passed unchanged to DiamondPayPwdManageActivity.
     */
    private int pwdType=-1;
    private PersonalPresenter personalPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal,true);
        EventBus.getDefault().register(this);
        // Initialized here because updateUser and upUserImgInfo look services up by id later.
        ServiceManager.initialize(this);
        // initView dereferences this user, so stored user data must exist when this screen opens.
        mUser = PaperUtils.readUserData();
        initView();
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

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so the row text and pwdType refresh after returning from
        // the password screen.
        if (personalPresenter==null){
            personalPresenter=new PersonalPresenterImpl(this);
        }
        personalPresenter.checkOwnDiamondPwd();
    }

    private void initView() {
        setMyTitle(getString(R.string.personal_data));
        initSexPop();
        RequestOptions options;
        // A non-Base64 head is loaded by Glide straight from the string, cropped to a circle, with
        // the default head as placeholder and error image. A Base64 head is first converted by
        // UIUtils.setHeadImage and then loaded round.
        if(!UIUtils.isBase64Img(mUser.getUserimg())){
            options = new RequestOptions();
            options.error(R.drawable.head_default);
            options.placeholder(R.drawable.head_default);
            options.transform(new CircleCrop());//圆形
            Glide.with(this).load(mUser.getUserimg()).apply(options).into(ivPhoto);
        }else {
            UIUtils.glideLoadRoundHeadPic(this,UIUtils.setHeadImage(mUser.getUserimg()),ivPhoto);
        }
        tvNickName.setText(mUser.getUsername());
        tvSex.setText(mUser.getSex());
    }

    private void initSexPop() {
        View popView = getLayoutInflater().inflate(R.layout.sexpop, null);
        // The popup is full screen width and as tall as its content. Being focusable and
        // outside-touchable with a background drawable lets a back press or a tap outside dismiss
        // it.
        sexPopWindow = new PopupWindow(popView,
                getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        sexPopWindow.setFocusable(true);
        sexPopWindow.setOutsideTouchable(true);
        sexPopWindow.setBackgroundDrawable(new BitmapDrawable());
        // Every dismissal, whether by choice, cancel or outside tap, restores the window alpha
        // that onClick dimmed.
        sexPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        TextView tvSexMan = popView.findViewById(R.id.tv_man);
        TextView tvSexWomen = popView.findViewById(R.id.tv_woman);
        TextView tvSexCancel = popView.findViewById(R.id.tv_cancel);
        // The chosen label is written to tvSex first because updateUser reads the sex from that
        // view.
        tvSexMan.setOnClickListener(v -> {
            tvSex.setText(R.string.Word_nan);
            sexPopWindow.dismiss();
            updateUser();
        });
        tvSexWomen.setOnClickListener(v -> {
            tvSex.setText(R.string.Word_nv);
            sexPopWindow.dismiss();
            updateUser();
        });
        tvSexCancel.setOnClickListener(v -> sexPopWindow.dismiss());
    }

    @Override
    @OnClick({R.id.iv_photo, R.id.rl_nike_name, R.id.rl_account_manager, R.id.tv_login_out,R.id.rl_address, R.id.rl_sex,R.id.tv_finish_my_title,R.id.rl_diamond_password})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_diamond_password://设置支付密码
                // pwdType tells the password screen whether to set or change the password. It is
                // still -1 if the check has not answered or has failed.
                bundle.putInt("pay_diamonds_password",pwdType);
                startActivity(DiamondPayPwdManageActivity.class,bundle);
                break;
            case R.id.iv_photo:
                // Hands the head-photo flow to BasePhotoActivity.setCamera with the anchor view,
                // the file name and the folder.
                setCamera(findViewById(R.id.personinfo_view), "headPhoto.jpg", "release/user_head/");
                break;
            case R.id.rl_nike_name: //昵称
                EditIntentBean nickNameBean = new EditIntentBean();
                nickNameBean.setText(mUser.getUsername());
                nickNameBean.setEditTitle(getString(R.string.nick_name));
                nickNameBean.setTitle(getString(R.string.edit_nick_name));
                nickNameBean.setHintText(getString(R.string.input_nickname));
                bundle.putSerializable("editBean", nickNameBean);
                // Request code 100 is matched in onActivityResult to apply the edited nickname.
                startActivityForResult(EditNameActivity.class, bundle, 100);
                break;
            case R.id.rl_account_manager://账号安全
                startActivity(AccountManagerActivity.class);
                break;
            case R.id.rl_address://地址
                startActivity(AddressActivity.class);
            break;
            case R.id.rl_sex://修改性别
                // Dims the window to 0.4 alpha while the popup shows; the dismiss listener sets it
                // back to 1.
                sexPopWindow.showAtLocation((View) findViewById(R.id.personinfo_view), Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.4f);
                break;
            case R.id.tv_finish_my_title:  //    完成
                // Saves the values currently shown, even when nothing changed.
                updateUser();
                break;
            case R.id.tv_login_out:
               showConfirmDialog();
                break;
            default:
                break;
        }
    }

    //更新用户信息
    private void updateUser() {
        // onUpdateUser or onUpdateFail dismisses this same loading progress.
        getLoadingProgress();
        mUser.setSex(tvSex.getText().toString());
        mUser.setUsername(tvNickName.getText().toString());
        // Clearing the two VIP fields leaves them out of the JSON, because fastjson skips null
        // fields by default.
        mUser.setEyevip(null);
        mUser.setEyeviptime(null);
        JSONObject jsonObject = new JSONObject();
        // The whole user is serialized to one JSON string and nested under "update_user" in the
        // outer object.
        jsonObject.put("update_user", JSONObject.toJSONString(mUser));
        ((UserService)ServiceManager.get("user_service_id")).invoke("updateUser", jsonObject,null);
    }

    private void showConfirmDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setMessage(getString(R.string.out_confirm));
        builder.setNegativeString(getString(R.string.dismiss));
        builder.setPositiveString(getString(R.string.confirm));
        ConfirmDialog dialog = builder.create();
        // logout runs before the dialog is dismissed, and logout also finishes this activity.
        dialog.setOnSureClickListener(() -> {
            logout();
            dialog.dismiss();
        });
        dialog.setParams(280, 190);
        dialog.show();
    }


    private void logout() {
        // Clears the login flag and deletes the stored user, the login key and both stored child
        // selections.
        App.isLogin = false;
        PaperUtils.deleteUserData();
        PaperUtils.deleteLoginKey();
        PaperUtils.deleteCurrentChildren();
        PaperUtils.deleteCurrentTrainingChildren();
        finish();
    }

    @Override
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The alpha applies to the whole window, where 1f is fully opaque. onClick passes 0.4f and
        // the popup's dismiss passes 1f.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null data for request 100 is taken as an edited nickname, shown, and saved at
        // once.
        if (requestCode == 100 && data != null) {
            String newNickname = data.getStringExtra("editNickName");
            tvNickName.setText(newNickname);
            updateUser();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onUpdateUser(EventUpdateUser updateUser) {
        // Dismisses the loading progress that updateUser started.
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.update_success));
    }

    @Subscribe
    public void onUpdateFail(EventUpdateUserFail eventFail) {
        getLoadingProgress().dismiss();
    }

    @Subscribe
    public void onHeadSuccess(EventUploadImageSuccess uploadImage) {
        // Re-reads the stored user so the new image URL is written over the latest saved copy.
        // mUser then points to that copy.
        mUser = PaperUtils.readUserData();
        mUser.setUserimg(uploadImage.getUrl());
        PaperUtils.writeUserData(mUser);
        UIUtils.glideLoadRoundHeadPic(this,uploadImage.getUrl(),ivPhoto);
        //更新服务器图片信息
        upUserImgInfo(uploadImage.getUrl());
    }

    @Subscribe
    public void onHeadFail(EventUpdateHeadFail fail){
        // Only shows a toast; no loading progress is dismissed here.
        ToastUtil.showShortTimeMsg(getString(R.string.head_update_fail));
    }

    private void upUserImgInfo(String path) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("url", path);
        ((OtherService)ServiceManager.get("other_service_id")).invoke("upUserImage", jsonObject,null);
    }


    @Subscribe
    public void onUpdateUserImage(EventCheckUserSuccess updateUser) {
        // Handles EventCheckUserSuccess, ending the image-info update with the same message as a
        // profile update.
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.update_success));
    }

    @Subscribe
    public void onUpdateImageFail(EventUpdateUserImgFail eventFail){
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getString(R.string.update_fail));
    }

    @Override
    public void onCheckUserDiamondInfoSuc(DiamondPasswordInfoBean payPasswordBean) {
        // A null bean leaves pwdType and the row text unchanged.
        if (payPasswordBean==null){
            return;
        }
        // Example: getWhetherHave() of 1 gives pwdType 2 and the change label. 0 or any other
        // value gives pwdType 1 and the set label.
        if (payPasswordBean.getWhetherHave()==1){//已设置
            pwdType=2;
            tvSetDiamondPwd.setText(getString(R.string.change_password1));
        }else {
           pwdType=1;
            tvSetDiamondPwd.setText(getString(R.string.set_password));
        }
    }

    /**
     * pwdType keeps its previous value here, which is -1 on a first check.
     */
    @Override
    public void onCheckUserDiamondInfoFail(String msg) {

    }
}
