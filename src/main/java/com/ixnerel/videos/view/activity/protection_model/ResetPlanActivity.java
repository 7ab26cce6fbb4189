/*
 * Builds the screen for re-customizing a child's training plan. onResume and onActivityResult ask
 * ChildrenDetailPresenterImpl for the child's details, and the reply arrives on EventBus in
 * onUpdateChildrenData, which stores the Children record and calls refreshView. refreshView fills
 * the form from that record (only until the activity first pauses) and marks each of the four test
 * rows from the stored results. The user edits the birthday, each parent's eye degrees, sex and
 * glasses, and may run a test in DistanceConfirmActivity. The reset button then checks the form,
 * builds a ResetTrainPlanReq and passes it as JSON to the train plan service; success comes back
 * as EventResetPlanSuccess.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.CashBean;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.eventbus.EventAddRecordFail;
import com.ixnerel.videos.model.bean.eventbus.EventCash;
import com.ixnerel.videos.model.bean.eventbus.EventGetChildrenDetailSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventResetPlanSuccess;
import com.ixnerel.videos.model.bean.req.ResetTrainPlanReq;
import com.ixnerel.videos.presenter.business.TrainPlanService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.ChildrenDetailPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.test_model.DistanceConfirmActivity;
import com.ixnerel.videos.view.activity.view.ChildrenDetailView;
import com.ixnerel.videos.view.widget.ResetEyeView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.LineChartData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ResetPlanActivity extends BaseActivity implements ChildrenDetailView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_father_left_tv)
    TextView tv_father_left_tv;
    @BindView(R.id.tv_father_right_tv)
    TextView tv_father_right_tv;
    @BindView(R.id.tv_mother_left_tv)
    TextView tv_mother_left_tv;
    @BindView(R.id.tv_mother_right_tv)
    TextView tv_mother_right_tv;

    @BindView(R.id.personinfo_sextv)
    TextView sextv;
    @BindView(R.id.user_father_rl)
    RelativeLayout user_father_rl;

    private PopupWindow sexpop;
    private View sexview;
    @BindView(R.id.radio1)
    CheckBox radio1;
    @BindView(R.id.radio2)
    CheckBox radio2;
    @BindView(R.id.radio3)
    CheckBox radio3;
    @BindView(R.id.left_eye_ed)
    EditText leftEyeEd;
    @BindView(R.id.tv_birthday_name)
    TextView birthday;
    @BindView(R.id.right_eye_ed)
    EditText rightEyeEd;
    @BindView(R.id.have_glass_cl)
    ConstraintLayout haveGlassCl;
    @BindView(R.id.sanguang_re)
    ResetEyeView resetEyeView;
    @BindView(R.id.liti_re)
    ResetEyeView litiRe;
    @BindView(R.id.ronghe_re)
    ResetEyeView rongheRe;
    @BindView(R.id.semang_re)
    ResetEyeView semangRe;
    private List<String> options;
    /**
     * The four choices are no myopia plus three degree ranges; both parent pickers use them for
     * each eye column.
     */
    private String[] eyeOption = {"无近视", "0-300度", "300-600度", "600度以上"};
    /**
     * Request code for every test launch; onActivityResult does not check it and reloads the
     * details on any return.
     */
    private int UPDATE_DATA = 1;
    private ChildrenDetailPresenterImpl childrenDetailPresenter;
    private Children children;
    /**
     * Birthday chosen in the date picker, in seconds since the epoch; 0 means none was picked, so
     * the reset request falls back to the stored birthday.
     */
    private long time;
    int pause = 0; //set once paused; later refreshes leave the form fields as edited
    /**
     * Earliest date the birthday picker allows; onCreate sets it to 100 years before now.
     */
    private Calendar cl;
    private int glassHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_plan_activity);
        // Registered here and unregistered in onDestroy, so the subscriber methods below receive
        // events for the whole life of the activity.
        EventBus.getDefault().register(this);
        // Arrays.asList gives a fixed-size list backed by eyeOption; picker indexes are looked up
        // in it.
        options = Arrays.asList(eyeOption);
        cl = Calendar.getInstance();
        cl.add(Calendar.YEAR, -100);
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
                .keyboardEnable(false).init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter and request on every resume, keyed by the "children_data" extra (0 if
        // absent), so the form reflects the server after each return to the screen.
        childrenDetailPresenter = new ChildrenDetailPresenterImpl(this);
        int children_data = getIntent().getIntExtra("children_data", 0);
        // The progress dialog shown here is dismissed by onUpdateChildrenData,
        // onGetMedicalTreathment or onAddRecordFail.
        getLoadingProgress().show();
        childrenDetailPresenter.getChildrenDetail(children_data);
    }

    public void getMedicalTreathment(CashBean cashBean) {
    }

    @Override
    public void setChartView(LineChartData data) {
        //设置图表
    }

    private void initView() {
        tvTitle.setText("重新定制");
        initSexPop();
        // Each test row's button sets App.CURRENT_TEST to the test key and the voice distance to
        // 50, then opens DistanceConfirmActivity; on return onActivityResult reloads the child so
        // the row shows the new result.
        resetEyeView.findViewById(R.id.go_test_btn).setOnClickListener(v -> {
            App.CURRENT_TEST = "san_guang";
            App.setVoiceDistance(50);
            startActivityForResult(DistanceConfirmActivity.class, UPDATE_DATA);
        });
        semangRe.findViewById(R.id.go_test_btn).setOnClickListener(v -> {
            App.CURRENT_TEST = "se_jue";
            App.setVoiceDistance(50);
            startActivityForResult(DistanceConfirmActivity.class, UPDATE_DATA);
        });
        litiRe.findViewById(R.id.go_test_btn).setOnClickListener(v -> {
            // The stereo and fusion tests only start when the saved user's eyevip is "1";
            // otherwise a toast asks the user to open VIP.
            if (PaperUtils.readUserData() != null && PaperUtils.readUserData().getEyevip().equals("1")) {
                App.CURRENT_TEST = "li_ti";
                App.setVoiceDistance(50);
                startActivityForResult(DistanceConfirmActivity.class, UPDATE_DATA);
            } else {
                ToastUtil.showShortTimeMsg(getString(R.string.open_vip1));
            }
        });
        rongheRe.findViewById(R.id.go_test_btn).setOnClickListener(v -> {
            if (PaperUtils.readUserData() != null && PaperUtils.readUserData().getEyevip().equals("1")) {
                App.CURRENT_TEST = "rong_he";
                App.setVoiceDistance(50);
                startActivityForResult(DistanceConfirmActivity.class, UPDATE_DATA);
            } else {
                ToastUtil.showShortTimeMsg(getString(R.string.open_vip1));
            }
        });
    }

    /**
     * For each given row, its radio1 marks the test as passed via checkOneTrue(true) and its
     * radio2 as not passed via checkOneTrue(false).
     */
    public void initClick(ResetEyeView... v) {
        for (ResetEyeView resetEyeView : v) {
            resetEyeView.findViewById(R.id.radio1).setOnClickListener(v1 -> {
                resetEyeView.checkOneTrue(true);
            });
            resetEyeView.findViewById(R.id.radio2).setOnClickListener(v1 -> {
                resetEyeView.checkOneTrue(false);
            });
        }
    }

    @Override
    @OnClick({R.id.user_age_rl, R.id.reset_plan_btn, R.id.user_sex_rl
            , R.id.user_father_rl, R.id.user_mother_rl, R.id.radio1, R.id.radio3})
    public void onClick(View v) {
        switch (v.getId()) {
            // radio1 (no glasses) and radio3 (wears glasses) are made to act as one exclusive
            // pair; the degree inputs in haveGlassCl are shown only for radio3.
            case R.id.radio1:
                radio1.setChecked(true);
                radio3.setChecked(false);
                haveGlassCl.setVisibility(View.GONE);
                break;
            case R.id.radio3:
                radio1.setChecked(false);
                radio3.setChecked(true);
                haveGlassCl.setVisibility(View.VISIBLE);
                break;
            case R.id.reset_plan_btn:
                // True if any of the six text fields (both parents' eyes, birthday, sex) is empty;
                // see isTvEmpty.
                boolean tvEmpty = isTvEmpty(tv_father_left_tv,
                        tv_father_right_tv, birthday, tv_mother_right_tv,
                        tv_mother_left_tv, sextv);
                boolean gardEmpty = !radio1.isChecked() && !radio3.isChecked();
                boolean edEmpty;

                boolean noSangguang = resetEyeView.getCheckNoCheck();
                boolean noSemang = semangRe.getCheckNoCheck();
                boolean noLiti = litiRe.getCheckNoCheck();
                boolean noRonghe = rongheRe.getCheckNoCheck();

                // With glasses, both degree inputs must be filled; without glasses, the only need
                // is that one of the two radios is checked. Example: radio1 checked gives
                // gardEmpty false, so edEmpty is false even with empty degree inputs.
                if (radio3.isChecked()) {
                    edEmpty = isEdEmpty(leftEyeEd, rightEyeEd);
                } else {
                    edEmpty = gardEmpty;
                }
                // Any empty field, or any test row whose getCheckNoCheck is true, stops the
                // request with a toast asking to complete the form and tests.
                if (tvEmpty || edEmpty || noSangguang || noSemang
                        || noLiti || noRonghe) {
                    ToastUtil.showLongTimeMsg("请填写完整资料和完成测试才可以为您重新定制训练计划哦~");
                    return;
                }


                // Re-applies each stored test result to its row with the same rules refreshView
                // uses, before the request is built.
                if (!TextUtils.isEmpty(children.getSanguang())) {
                    if (isOkDone(children.getSanguang())) {
                        resetEyeView.checkOneTrue(true);
                    } else {
                        resetEyeView.checkOneTrue(false);
                    }
                }

                if (!TextUtils.isEmpty(children.getSejue())) {
                    if ("红色色觉正常/绿色色觉正常".equals(children.getSejue())) {
                        semangRe.checkOneTrue(true);
                    } else {
                        semangRe.checkOneTrue(false);
                    }
                }

                if (!TextUtils.isEmpty(children.getLiti())) {
                    if (isOkDone(children.getLiti())) {
                        litiRe.checkOneTrue(true);
                    } else {
                        litiRe.checkOneTrue(false);
                    }
                }

                if (!TextUtils.isEmpty(children.getRonghe())) {
                    if (isOkDone(children.getRonghe())) {
                        rongheRe.checkOneTrue(true);
                    } else {
                        rongheRe.checkOneTrue(false);
                    }
                }
                // The plan to reset comes from the "TrainingPlanId" extra, 0 if absent.
                long id = getIntent().getLongExtra("TrainingPlanId", 0L);
                ResetTrainPlanReq resetTrainPlanReq = new ResetTrainPlanReq();
                resetTrainPlanReq.setTrainingPlanId(id);
                resetTrainPlanReq.setChildrenId(children.getId());
                // The stored birthday string is sent as is; a picked one is sent as its seconds
                // value turned to text.
                if(time==0){
                    resetTrainPlanReq.setBirthday(children.getBirthday());
                }else{
                    resetTrainPlanReq.setBirthday(time + "");
                }

                resetTrainPlanReq.setFatherLeftGlass(tv_father_left_tv.getText().toString());
                resetTrainPlanReq.setFatherRightGlass(tv_father_right_tv.getText().toString());
                resetTrainPlanReq.setMotherLeftGlass(tv_mother_left_tv.getText().toString());
                resetTrainPlanReq.setMotherRightGlass(tv_mother_right_tv.getText().toString());
                resetTrainPlanReq.setSex(sextv.getText().toString());
                int left = 0;
                int right = 0;
                // Each degree is sent only when its input has text; an empty input leaves that
                // field of the request unset.
                if (!TextUtils.isEmpty(leftEyeEd.getText().toString())) {
                    left = Integer.valueOf(leftEyeEd.getText().toString());
                    resetTrainPlanReq.setLeftGlass(left);
                }
                if (!TextUtils.isEmpty(rightEyeEd.getText().toString())) {
                    right = Integer.valueOf(rightEyeEd.getText().toString());
                    resetTrainPlanReq.setRightGlass(right);
                }
                // Glasses are coded 0 for radio1 and 1 for radio3, the same codes refreshView
                // reads back.
                if (radio1.isChecked()) {
                    resetTrainPlanReq.setGlasses(0);
                } else if (radio3.isChecked()) {
                    resetTrainPlanReq.setGlasses(1);
                }
                // The request is serialized to a JSON string and stored as a string value under
                // "reset_plane"; the service is looked up by "train_plan_service_id" and told to
                // run "resetTrainPlan".
                String value = JSONObject.toJSONString(resetTrainPlanReq);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("reset_plane", value);
                ((TrainPlanService) ServiceManager.get("train_plan_service_id")).invoke("resetTrainPlan", jsonObject, null);
                break;

            case R.id.user_age_rl:
                TimePickerView pvTime = new TimePickerBuilder(ResetPlanActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Milliseconds are cut to seconds by integer division. Example: getTime()
                        // 1,500,000,000,123 gives time 1,500,000,000.
                        time = date.getTime() / 1000;
                        birthday.setText(DateUtils.stampToDate(time));
                    }
                }).setRangDate(cl, Calendar.getInstance()).build();
                Calendar instance = Calendar.getInstance();
                pvTime.setDate(instance);
                pvTime.show();
                break;

            case R.id.user_father_rl:
                // options1 is the left-eye column and options2 the right-eye column. An eye's text
                // gets its side prefix only when the other eye chose the first option. Example:
                // options1 0 and options2 2 give right "右眼300-600度" and left "无近视".
                OptionsPickerView build = new OptionsPickerBuilder(ResetPlanActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (options1 == 0) {
                            tv_father_right_tv.setText("右眼" + options.get(options2));
                        } else {
                            tv_father_right_tv.setText(options.get(options2));
                        }
                        if (options2 == 0) {
                            tv_father_left_tv.setText("左眼" + options.get(options1));
                        } else {
                            tv_father_left_tv.setText(options.get(options1));
                        }
                    }
                }).build();
                build.setNPicker(options, options, null);
                build.show();
                break;
            case R.id.user_mother_rl:
                // Same two columns and prefix rule as the father picker, with the two texts set in
                // the other order.
                OptionsPickerView build1 = new OptionsPickerBuilder(ResetPlanActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        if (options2 == 0) {
                            tv_mother_left_tv.setText("左眼" + options.get(options1));
                        } else {
                            tv_mother_left_tv.setText(options.get(options1));
                        }
                        if (options1 == 0) {
                            tv_mother_right_tv.setText("右眼" + options.get(options2));
                        } else {
                            tv_mother_right_tv.setText(options.get(options2));
                        }
                    }
                }).build();
                build1.setNPicker(options, options, null);
                build1.show();
                break;
            case R.id.user_sex_rl:
                // The sex popup opens at the bottom of the root view and dims the window to 0.4;
                // its dismiss listener restores full opacity.
                sexpop.showAtLocation((View) findViewById(R.id.reset_root_view), Gravity.BOTTOM,
                        0, 0);
                backgroundAlpha(0.4f);
                break;
        }
    }

    /**
     * ORs every field's emptiness without stopping early, so the result is true if any one is
     * empty and false when no fields are given.
     */
    public boolean isTvEmpty(TextView... edStrs) {
        boolean isEmpty = false;
        for (TextView tvStr : edStrs) {
            isEmpty |= TextUtils.isEmpty(tvStr.getText().toString());
        }
        return isEmpty;
    }


    /**
     * Same rule as isTvEmpty for edit fields: true if any input has no text.
     */
    public boolean isEdEmpty(EditText... edStrs) {
        boolean isEmpty = false;
        for (EditText tvStr : edStrs) {
            isEmpty |= TextUtils.isEmpty(tvStr.getText().toString());
        }
        return isEmpty;
    }

    @Subscribe
    public void onEventResetPlanSuccess(EventResetPlanSuccess event) {
        ToastUtil.showLongTimeMsg(getResources().getString(R.string.reset_ok_str));
    }

    @Subscribe
    public void onUpdateChildrenData(EventGetChildrenDetailSuccess success) {
        getLoadingProgress().dismiss();
        // Kept for the reset button, which reads the id, birthday fallback and test results from
        // it.
        children = success.getChildren();
        refreshView(children);
    }

    @Subscribe
    public void onGetMedicalTreathment(EventCash event) {
        getLoadingProgress().dismiss();
    }

    @Override
    protected void onPause() {
        // Android pauses the activity when a test activity starts, so after returning refreshView
        // only updates the test rows and keeps the user's edits.
        pause = 1;
        super.onPause();
    }

    public void refreshView(Children children) {
        if (pause != 1) {
            tv_father_left_tv.setText(children.getFatherLeftGlass());
            tv_father_right_tv.setText(children.getFatherRightGlass());
            // The stored birthday is a string of seconds; it is parsed, turned to milliseconds and
            // shown as year-month-day. Example: "1500000000" becomes 1,500,000,000,000 ms before
            // formatting.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            long mDateTime = Long.valueOf(children.getBirthday());
            mDateTime *= 1000;
            String d = format.format(mDateTime);
            birthday.setText(d);
            tv_mother_right_tv.setText(children.getMotherRightGlass());
            tv_mother_left_tv.setText(children.getMotherLeftGlass());
            sextv.setText(children.getSex());
            int leftGlass = children.getLeftGlass();
            int rightGlass = children.getRightGlass();
            // A stored degree of 0 leaves the input as it was rather than writing "0".
            if (leftGlass != 0) {
                leftEyeEd.setText("" + leftGlass);
            }
            if (rightGlass != 0) {
                rightEyeEd.setText("" + rightGlass);
            }
            // Glasses values other than 0 or 1 leave both radios and the degree panel unchanged.
            int glasses = children.getGlasses();
            if (glasses == 0) {
                radio1.setChecked(true);
                radio3.setChecked(false);
                haveGlassCl.setVisibility(View.GONE);
            } else if (glasses == 1) {
                radio1.setChecked(false);
                radio3.setChecked(true);
                haveGlassCl.setVisibility(View.VISIBLE);
            }
        }

        // A row is only touched when its result is not empty; it is then marked passed or not and
        // its button is relabelled via setBtnResetStr.
        if (!TextUtils.isEmpty(children.getSanguang())) {
            if (isOkDone(children.getSanguang())) {
                resetEyeView.checkOneTrue(true);
            } else {
                resetEyeView.checkOneTrue(false);
            }
            resetEyeView.setBtnResetStr();
        }

        if (!TextUtils.isEmpty(children.getSejue())) {
            // Color vision counts as passed only on this exact text; the other three tests compare
            // with R.string.is_ok_str in isOkDone.
            if ("红色色觉正常/绿色色觉正常".equals(children.getSejue())) {
                semangRe.checkOneTrue(true);
            } else {
                semangRe.checkOneTrue(false);
            }
            semangRe.setBtnResetStr();
        }

        if (!TextUtils.isEmpty(children.getLiti())) {
            if (isOkDone(children.getLiti())) {
                litiRe.checkOneTrue(true);
            } else {
                litiRe.checkOneTrue(false);
            }
            litiRe.setBtnResetStr();
        }

        if (!TextUtils.isEmpty(children.getRonghe())) {
            if (isOkDone(children.getRonghe())) {
                rongheRe.checkOneTrue(true);
            } else {
                rongheRe.checkOneTrue(false);
            }
            rongheRe.setBtnResetStr();
        }
    }

    /**
     * True only when the status equals the is_ok_str resource exactly; callers check for empty
     * text first, so status is never null there.
     */
    public boolean isOkDone(String status) {
        if (status.equals(getString(R.string.is_ok_str))) {
            return true;
        }
        return false;
    }

    @Subscribe
    public void onAddRecordFail(EventAddRecordFail event) {
        getLoadingProgress().dismiss();
    }

    /**
     * Changes the alpha of the whole activity window, used to dim it behind the sex popup and
     * restore it afterwards.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void initSexPop() {

        sexview = getLayoutInflater().inflate(R.layout.sexpop, null);
        // Full screen width, content height; focusable with outside touch and a background
        // drawable so a tap outside or Back closes it, which runs the dismiss listener.
        sexpop = new PopupWindow(sexview, getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        sexpop.setFocusable(true);
        sexpop.setOutsideTouchable(true);
        sexpop.setBackgroundDrawable(new BitmapDrawable());
        //pop 消失时监听，透明度回调
        sexpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        TextView tv_man = (TextView) sexview.findViewById(R.id.tv_man);
        TextView tv_woman = (TextView) sexview.findViewById(R.id.tv_woman);
        TextView tv_cancel = (TextView) sexview.findViewById(R.id.tv_cancel);
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice writes its string resource into the sex field, which the reset
                // request sends as text, then closes the popup.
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
                sexpop.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same reload as onResume; Android then calls onResume, which issues the same detail
        // request again.
        childrenDetailPresenter = new ChildrenDetailPresenterImpl(this);
        int children_data = getIntent().getIntExtra("children_data", 0);
        getLoadingProgress().show();
        childrenDetailPresenter.getChildrenDetail(children_data);
    }
}
