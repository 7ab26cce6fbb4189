/*
 * Lets a user create a child record or edit an existing one, then sends it to
 * AddChildrenPresenter. Data comes in from a Serializable Children extra or from PaperUtils user
 * data and is shown in bound views. The user changes it through a sex popup, two eye-degree
 * pickers, a date picker, and the name and school editor screens, whose results come back in
 * onActivityResult. On submit, checkText must pass before bindChildrenInfo reads the views back
 * into a fresh Children and shows the loading dialog. EventBus subscribers then dismiss that
 * dialog and keep the screen open, load a new head image, or finish the screen.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.EditIntentBean;
import com.ixnerel.videos.model.bean.eventbus.EventAddRecord;
import com.ixnerel.videos.model.bean.eventbus.EventAddRecordFail;
import com.ixnerel.videos.model.bean.eventbus.EventChildren;
import com.ixnerel.videos.model.bean.eventbus.EventUpdateHeadFail;
import com.ixnerel.videos.model.bean.eventbus.EventUploadImageSuccess;
import com.ixnerel.videos.presenter.AddChildrenPresenter;
import com.ixnerel.videos.presenter.impl.AddChildrenPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BasePhotoActivity;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Works in two modes chosen once in initView: edit mode when the intent carries a "childrenBean"
 * extra, add mode when it does not. The mode decides the title, where userId comes from, and which
 * fields bindChildrenInfo carries over.
 */
public class AddChildrenActivity extends BasePhotoActivity {

    @BindView(R.id.tv_login_title)
    TextView title;
    @BindView(R.id.tv_register)
    TextView saveChild_tv;
    @BindView(R.id.title_user_img_rl)
    RelativeLayout title_user_img_rl;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;// 孩子头像
    @BindView(R.id.user_name_rl)
    RelativeLayout user_name_rl;
    @BindView(R.id.user_sex_rl)
    RelativeLayout user_sex_rl;
    @BindView(R.id.user_father_rl)
    RelativeLayout user_father_rl;
    @BindView(R.id.user_age_rl)
    RelativeLayout user_age_rl;
    @BindView(R.id.user_school_rl)
    RelativeLayout user_school_rl;
    @BindView(R.id.tv_birthday_name)
    TextView birthday;// 出生日期
    @BindView(R.id.tv_father_left_tv)
   TextView tv_father_left_tv;
    @BindView(R.id.tv_father_right_tv)
    TextView  tv_father_right_tv;
    @BindView(R.id.tv_mother_left_tv)
    TextView tv_mother_left_tv;
    @BindView(R.id.tv_mother_right_tv)
    TextView tv_mother_right_tv;
    @BindView(R.id.personinfo_sextv)
    TextView sextv;// 孩子性别
    private String userId;// 用户id
    /**
     * Set in onCreate to the current moment minus 100 years, and used as the lower bound of the
     * birthday picker, whose upper bound is now.
     */
    private Calendar cl;// 出生日期可选的最早时间
    /**
     * Held in seconds, not milliseconds. Zero means no date was picked on this screen, so
     * bindChildrenInfo falls back to bir.
     */
    private long time;// 出生日期时间戳
    String photoname;
    private PopupWindow sexpop;
    private View sexview;
    private PopupWindow camerapop;
    private String picPath;
    @BindView(R.id.personinfo_view)
    View activityRootView;
    private View cameraview;
    private int glasses;
    /**
     * Fixed-size list views over leftEyeOption and rightEyeOption. The picker column indices map
     * straight onto these lists.
     */
    private List<String> leftOptions;
    private List<String> rightOptions;
    private Uri imageUri;// 头像
    private Children childrenBean;
    private long classId;
    private String mHeight;
    private String mWeight;
    private int childrenId;
    private AddChildrenPresenter addChildrenPresenter;
    public static final int Update_UserImg = 0;// 上传头像成功


    // 上传头像失败
    public static final int Update_UserImgerror = 1;

    public static final int Update_UserInfo = 2;// 上传用户信息


    private String sex = "男";
    private String[] leftEyeOption = new String[]{"左眼无近视","0-300度", "300-600度", "600度以上"};
    private String[] rightEyeOption = new String[]{"右眼无近视", "0-300度", "300-600度", "600度以上"};
    /**
     * True only when a childrenBean extra was supplied. It is also passed to the presenter with
     * the upload.
     */
    boolean isUpdate;
    /**
     * Empty in add mode and the loaded photo in edit mode. onHeadSuccess replaces it with the
     * uploaded image URL, so the next submit sends that URL.
     */
    private String userimg="";
    /**
     * The loaded birthday string, or "" in add mode. bindChildrenInfo sends it unchanged when no
     * new date was picked.
     */
    private String  bir="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_children,true);
        addChildrenPresenter=new AddChildrenPresenterImpl();
        leftOptions = Arrays.asList(leftEyeOption);
        rightOptions = Arrays.asList(rightEyeOption);
        cl = Calendar.getInstance();
        cl.add(Calendar.YEAR, -100);
        // A missing extra gives null here, which initView treats as add mode.
        childrenBean= (Children) getIntent().getSerializableExtra("childrenBean");
        initView();
        // Registration lets the @Subscribe methods below receive upload and head-image results
        // while this screen exists.
        EventBus.getDefault().register(this);
    }
    @Subscribe
    public void onAddRecordFail(EventAddRecordFail eventAddRecordFail){
        // Only hides the loading dialog. The screen stays open with its current values, so the
        // user can press finish again.
        getLoadingProgress().dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * 页面初始化
     */
    private void initView() {
        saveChild_tv.setVisibility(View.VISIBLE);
        saveChild_tv.setText(getString(R.string.finish));
        // Edit mode fills every view from the loaded child. Each eye-degree label keeps its layout
        // default when the stored value is empty.
        if (childrenBean!=null){
            title.setText(getResources().getText(R.string.edit_file));
            userimg=childrenBean.getPhoto();
            String name=childrenBean.getNickName();
            bir=childrenBean.getBirthday();
            String sex = childrenBean.getSex();
            tvNickName.setText(name);
            if (!TextUtils.isEmpty(bir)){
                  // bir must hold a numeric string here, or Long.parseLong throws
                  // NumberFormatException. It is read as the same seconds value that
                  // bindChildrenInfo writes.
                  String stampToDate = DateUtils.stampToDate(Long.parseLong(bir));
                 birthday.setText(stampToDate);
            }else {
                birthday.setText(bir);
            }
            if (sex.equals(getString(R.string.male))){
                sextv.setText(getString(R.string.male));
            }else {
                sextv.setText(getString(R.string.female));
            }
            UIUtils.glideLoadRoundHeadPic(this,childrenBean.getPhoto(),iv_photo);
            childrenId=childrenBean.getId();
            tvSchoolName.setText(childrenBean.getSchool());
            // A null class id becomes 0, the same value add mode starts with.
            classId = childrenBean.getSchoolClassId() == null ? 0 : childrenBean.getSchoolClassId();
            userId = childrenBean.getUserId();
            String fatherRightGlass = childrenBean.getFatherRightGlass();
            String fatherLeftGlass = childrenBean.getFatherLeftGlass();
            String motherRightGlass = childrenBean.getMotherRightGlass();
            String motherLeftGlass=childrenBean.getMotherLeftGlass();
            if (!TextUtils.isEmpty(fatherRightGlass)){
                tv_father_right_tv.setText(fatherRightGlass);
            }
            if (!TextUtils.isEmpty(fatherLeftGlass)){
                tv_father_left_tv.setText(fatherLeftGlass);
            }
            if (!TextUtils.isEmpty(motherRightGlass)){
                tv_mother_right_tv.setText(motherRightGlass);
            }
            if (!TextUtils.isEmpty(motherLeftGlass)){
                tv_mother_left_tv.setText(motherLeftGlass);
            }
            isUpdate = true;
        }else {
            isUpdate=false;
            title.setText(getResources().getText(R.string.add_archives));
            // In add mode the child is attached to the user id read from PaperUtils user data, and
            // all views keep their layout defaults.
            userId=PaperUtils.readUserData().getUserid();
        }




        // The sex popup is built once per screen and only shown and dismissed afterwards.
        initSexPop();
    }




    /**
     * 选择性别
     */
    private void initSexPop() {
        sexview = getLayoutInflater().inflate(R.layout.sexpop, null);
        // The popup spans the full screen width and is only as tall as its content.
        sexpop = new PopupWindow(sexview, getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        sexpop.setOutsideTouchable(true);
        // PopupWindow needs a background drawable for outside-touch dismissal to work. With it,
        // tapping outside also runs the dismiss listener.
        sexpop.setBackgroundDrawable(new BitmapDrawable());
        sexpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This undoes the 0.4 dimming applied when the popup is shown, whichever button or
                // outside tap closed it.
                backgroundAlpha(1f);
            }
        });
        TextView tv_woman = (TextView) sexview.findViewById(R.id.tv_woman);
        TextView tv_man = (TextView) sexview.findViewById(R.id.tv_man);
        TextView tv_cancel = (TextView) sexview.findViewById(R.id.tv_cancel);

        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The null check guards against a view that ButterKnife did not bind. Either way
                // the popup is dismissed.
                if (sextv != null) {
                    sextv.setText(R.string.Word_nan);
                }
                sexpop.dismiss();
            }
        });

        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sextv != null) {

                    sextv.setText(R.string.Word_nv);
                }
                sexpop.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sexpop.dismiss();// 关闭pop
            }
        });

    }

    // 点击监听
    @Override
    @OnClick({R.id.iv_back, R.id.title_user_img_rl, R.id.tv_register,
            R.id.user_name_rl, R.id.user_sex_rl,R.id.user_father_rl,R.id.user_mother_rl,
            R.id.user_age_rl,R.id.user_school_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;

            case R.id.title_user_img_rl:
                // The keyboard is hidden before the camera/photo popup opens so it does not cover
                // it. The new head image reaches this screen only through onHeadSuccess, which
                // stores its URL in userimg.
                hideInputMode();
                setCamera(findViewById(R.id.personinfo_view), "childrenHeadPhoto.jpg", "release/user_head/");
                break;

            case R.id.tv_register://提交信息
                // On failure checkText has already shown a toast, and nothing is submitted.
                if (!checkText())
                    return;
                submit();
                break;
            case R.id.user_name_rl://昵称
                Bundle bundle = new Bundle();
                EditIntentBean editBean = new EditIntentBean();
                // The editor is prefilled from the loaded child's stored nickname, not from the
                // text now shown. In add mode it opens with no text, and the result comes back
                // under request code 100.
                if (childrenBean != null) {
                    editBean.setText(childrenBean.getNickName());
                }

                editBean.setEditTitle(getString(R.string.nick_name));
                editBean.setTitle(getString(R.string.edit_nick_name));
                editBean.setHintText(getString(R.string.input_nickname));
                bundle.putSerializable("editBean", editBean);
                startActivityForResult(EditNameActivity.class, bundle, 100);
                break;
            case R.id.user_school_rl://学校班级

                // Edit mode passes the loaded childrenBean itself after setting its title, so that
                // object's title field changes. Add mode passes an empty Children with a different
                // title string. Both return under request code 101.
                if (childrenBean != null) {
                    Bundle schoolBundle = new Bundle();
                    childrenBean.setTitle(getString(R.string.input_school));
                    schoolBundle.putSerializable("editBean", childrenBean);
                    startActivityForResult(EditSchoolActivity.class, schoolBundle, 101);

                }else {
                    Bundle schoolBundle = new Bundle();
                    Children childrenBean=new Children();
                    childrenBean.setTitle(getString(R.string.edit_school));
                    schoolBundle.putSerializable("editBean", childrenBean);
                    startActivityForResult(EditSchoolActivity.class, schoolBundle, 101);

                }

                break;
            case R.id.user_sex_rl:// 性别
                hideInputMode();
                // The popup is anchored to the bottom of the root layout, and the window is dimmed
                // to 0.4 until the popup is dismissed.
                sexpop.showAtLocation((View) findViewById(R.id.personinfo_view), Gravity.BOTTOM, 0, 0);
                backgroundAlpha(0.4f);
                break;
            /**
             * 父亲左右眼度数
             */
            case R.id.user_father_rl:
                // Two independent columns: options1 indexes leftOptions and options2 indexes
                // rightOptions, and options3 is unused because no third list is given. For
                // example, picking the second left and fourth right entries gives indices 1 and 3,
                // which produce "0-300度" and "600度以上".
                OptionsPickerView fatherView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (options1 == 0) {
                            tv_father_left_tv.setText(leftOptions.get(options1));
                        } else {
                            tv_father_left_tv.setText(leftOptions.get(options1));
                        }
                        if (options2 == 0) {
                            tv_father_right_tv.setText(rightOptions.get(options2));
                        } else {
                            tv_father_right_tv.setText(rightOptions.get(options2));
                        }

                    }
                })
                        .setTitleText(getString(R.string.choose_degrees))
                        .setTitleColor(getResources().getColor(R.color.gray_9d9d9d))
                        .build();
                fatherView.setNPicker(leftOptions, rightOptions, null);
                fatherView.show();
                break;
            /**
             * 出生日期
             */
            case R.id.user_age_rl:


                // date.getTime() is in milliseconds and is cut to whole seconds. For example,
                // 1500000000123 ms becomes 1500000000. Dates before 1970 have negative millis and
                // are stored as 0, which bindChildrenInfo reads as not picked.
                TimePickerView puttimepv = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date.getTime() < 0) {
                            time = 0;
                        } else {
                            time = date.getTime() / 1000;
                        }
                        birthday.setText(DateUtils.stampToDate(time));
                    }
                }).setRangDate(cl, Calendar.getInstance()).build();
                // The picker opens on today, the latest date its range allows.
                puttimepv.setDate(Calendar.getInstance());
                puttimepv.show();
                break;
            /**
             * 母亲左右眼度数
             */
            case R.id.user_mother_rl:
                // Same mapping as the father picker: options1 sets the left-eye label and options2
                // the right-eye label.
                OptionsPickerView motherView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        if (options2 == 0) {
                            tv_mother_right_tv.setText(rightOptions.get(options2));
                        } else {
                            tv_mother_right_tv.setText(rightOptions.get(options2));
                        }
                        if (options1 == 0) {
                            tv_mother_left_tv.setText(leftOptions.get(options1));
                        } else {
                            tv_mother_left_tv.setText(leftOptions.get(options1));
                        }
                    }
                })
                        .setTitleText(getString(R.string.choose_degrees))
                        .setTitleColor(getResources().getColor(R.color.gray_9d9d9d))
                        .build();
                motherView.setNPicker(leftOptions, rightOptions, null);
                motherView.show();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens when no view has focus. Otherwise the keyboard is closed using the focused
     * view's root window token.
     */
    public void hideInputMode() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getCurrentFocus();
        if (v != null) {
            IBinder token = v.getRootView().getWindowToken();
            imm.hideSoftInputFromWindow(token, 0);
        }
    }


    @Override
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }



    /**
     * 提交信息
     */
    private void submit() {
        // Submission is a single step: building and uploading the Children object.
        bindChildrenInfo();
    }

    /**
     * 头像上传成功
     */
    @Subscribe
    public void onHeadSuccess(EventUploadImageSuccess evenUploadImageSuccess){
        // Null-checked because getLoadingProgress comes from the base class.
        if (getLoadingProgress()!=null){
            getLoadingProgress().dismiss();
        }
         userimg = evenUploadImageSuccess.getUrl();
        UIUtils.glideLoadRoundHeadPic(this,userimg,iv_photo);
    }
    @Subscribe
    public void onHeadFail(EventUpdateHeadFail eventUpdateHeadFail){
        if (getLoadingProgress()!=null){
            getLoadingProgress().dismiss();
        }
        ToastUtil.showShortTimeMsg(getString(R.string.head_update_fail));
    }
    /**
     * Always builds a new Children rather than editing childrenBean. In edit mode, the id and
     * every field this screen cannot change are copied from the loaded child so they go out
     * unchanged. In add mode those fields keep Children's defaults.
     */
    private void bindChildrenInfo(){
        if (getLoadingProgress()!=null){
            getLoadingProgress().show();
        }
        Children children=new Children();
        if (isUpdate){
            children.setId(childrenId);
            children.setSanguang(childrenBean.getSanguang());
            children.setLiti(childrenBean.getLiti());
            children.setRonghe(childrenBean.getRonghe());
            children.setSejue(childrenBean.getSejue());
            children.setPhone(childrenBean.getPhone());
            children.setRightGlass(childrenBean.getRightGlass());
            children.setLeftGlass(childrenBean.getLeftGlass());
            children.setGlasses(childrenBean.getGlasses());
            children.setRightRefraction(childrenBean.getRightRefraction());
            children.setLeftRefraction(childrenBean.getLeftRefraction());
            children.setLeftZhoujing(childrenBean.getLeftZhoujing());
            children.setRightZhoujing(childrenBean.getRightZhoujing());
            children.setHeight(childrenBean.getHeight());
            children.setWeight(childrenBean.getWeight());
            children.setCreateTime(childrenBean.getCreateTime());
            children.setUpdateTime(childrenBean.getUpdateTime());
            children.setLeftVisionData(childrenBean.getLeftVisionData());
            children.setRightVisionData(childrenBean.getRightVisionData());
            children.setTwoEyeVisionJin(childrenBean.getTwoEyeVisionJin());
            children.setLeftSanguang(childrenBean.getLeftSanguang());
            children.setRightSanguang(childrenBean.getRightSanguang());
        }

        children.setNickName(tvNickName.getText().toString());//昵称
        // The sex is saved as the male string only when the shown text equals it exactly. Any
        // other text is saved as the female string.
        if (sextv.getText().toString().equals(getString(R.string.male))){
            children.setSex(getString(R.string.male));
        }else {
            children.setSex(getString(R.string.female));
        }

        children.setUserId(userId);//用户
        // A null or empty image is sent as "".
        if (!TextUtils.isEmpty(userimg)){
            children.setPhoto(userimg);
        }else {
            children.setPhoto("");
        }

        // If no date was picked, bir is resent. In add mode checkText requires a shown date, so
        // this branch is reached there only when a pre-1970 date set time to 0.
        if (time==0){
            children.setBirthday(bir+"");
        }else {
            children.setBirthday(time+"");
        }
        children.setSchool(tvSchoolName.getText().toString());//学校
        // classId is the loaded child's in edit mode and 0 in add mode, until the school screen
        // returns one.
        children.setSchoolClassId(classId);
        children.setFatherRightGlass(tv_father_right_tv.getText().toString());
        children.setFatherLeftGlass(tv_father_left_tv.getText().toString());
        children.setMotherRightGlass(tv_mother_right_tv.getText().toString());
        children.setMotherLeftGlass(tv_mother_left_tv.getText().toString());
        // isUpdate tells the presenter whether this is an edit of childrenId or a new record.
        addChildrenPresenter.uploadChildrenInfo(children,isUpdate);
    }

    /**
     * 检查信息
     *
     * @return 是否合法
     */
    private boolean checkText() {
        // Checks run in order and stop at the first empty field, so only one toast appears.
        // School, photo and eye degrees are not required.
        if (tvNickName.getText().toString().isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(R.string.input_name1));
            return false;
        }

        if (birthday.getText().toString().isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(R.string.input_birthday));
            return false;
        }
        if (sextv.getText().toString().isEmpty()) {
            ToastUtil.showShortTimeMsg(getString(R.string.input_sex));
            return false;
        }
        return true;
    }
    @Subscribe
    public void onUploadEvent(EventChildren eventChildren) {
        // Success with a returned child: the child goes back to the caller under result code 1 and
        // the extra "addChildren1", and then the screen closes.
        if (getLoadingProgress()!=null){
            getLoadingProgress().dismiss();
        }
        Intent intent=new Intent();
        intent.putExtra("addChildren1",eventChildren.getChildren());
        setResult(1,intent);
        finish();
    }
    @Subscribe
    public void onUploadChildrenEvent(EventAddRecord eventAddRecord) {
        // Finishes without setting a result, so the caller gets only the default result.
        if (getLoadingProgress()!=null){
            getLoadingProgress().dismiss();
        }
        finish();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. Any returned Intent is applied, while a null Intent leaves
        // the views unchanged.
        switch (requestCode) {
            case 100://用户昵称
                if (data != null) {
                    String editNickName = data.getStringExtra("editNickName");
                    tvNickName.setText(editNickName);
                }
                break;
            case 101://班级
                if (data != null){
                    // The school screen returns its name under the key "editNickName" too. A
                    // missing classId becomes 0.
                    String editSchoolName = data.getStringExtra("editNickName");
                    classId = data.getLongExtra("classId", 0);
                    tvSchoolName.setText(editSchoolName);
                }
                break;
        }
        // The base class gets the result after this switch, so results for other request codes are
        // handled there.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
