/*
 * Lets the user pick a school, then a grade, then a class, each from a picker dialog, and returns
 * the combined names and ids to the screen that started it. On create it registers with EventBus,
 * fills the labels from an optional "editBean" extra, and asks the user service for the school
 * list. The school success event fills paired name and bean lists for the school picker. Picking a
 * school clears the grade and class labels and requests that school's grades; the grade success
 * event rebuilds the grade names, and picking a grade rebuilds the class names from that grade's
 * class list. Confirm needs a choice and all three labels filled, then sets result 101 and
 * finishes.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.GradeClassBean;
import com.ixnerel.videos.model.bean.bean.SchoolBean;
import com.ixnerel.videos.model.bean.bean.SchoolClassVo;
import com.ixnerel.videos.model.bean.eventbus.EventGradeClassFail;
import com.ixnerel.videos.model.bean.eventbus.EventGradeClassSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventSchoolFail;
import com.ixnerel.videos.model.bean.eventbus.EventSchoolSuccess;
import com.ixnerel.videos.presenter.business.UserService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Title: 编辑学校
 * <p>
 * Description:将数据返回到上个页面
 */
public class EditSchoolActivity extends BaseActivity {

    /**
     * Filled by the generated binding class; a label's text being non-empty is also what lets the
     * next picker open.
     */
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_class)
    TextView tvClass;
    /**
     * Pickers show these name lists, and each name list is built in the same order as its bean
     * list (schoolBeanList with schoolList, grades with gradeList, classDatas with classVoList),
     * so a picker's selected index also locates the matching bean.
     */
    List<String> schoolBeanList;
    List<SchoolBean> schoolList;
    List<String> grades;
    List<String> classDatas;
    List<GradeClassBean> gradeList;
    List<SchoolClassVo> classVoList;

    /**
     * Appended only just before finish, so it holds a single concatenation per result.
     */
    private StringBuilder sContent = new StringBuilder();

    /**
     * schoolID is sent with the grade request, schoolId is its string form returned to the caller,
     * and schoolClassId comes from the class picker or from the editBean extra.
     */
    private Long schoolID;
    private long schoolClassId;
    private String schoolId;

    /**
     * Stays true until a picker choice is made or the editBean carries a non-zero class id;
     * confirm refuses while it is true.
     */
    private boolean isNoChooseData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_school);

        ServiceManager.initialize(this);
        // Registered before initData sends the school request, so the success or failure event has
        // a subscriber to reach.
        EventBus.getDefault().register(this);

        // Created before initView and initData, because the event handlers and pickers add into
        // these lists.
        schoolBeanList = new ArrayList<>();
        schoolList = new ArrayList<>();
        grades = new ArrayList<>();
        classDatas = new ArrayList<>();
        gradeList = new ArrayList<>();
        classVoList = new ArrayList<>();

        initView();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.white).navigationBarColor(R.color.white)
                .statusBarDarkFont(true).navigationBarDarkIcon(true)
                .keyboardEnable(false).init();
    }

    /**
     * Clicks arrive through the binding class; each level opens only after the level above it has
     * text.
     */
    @OnClick({R.id.ll_class_name, R.id.ll_grade_name,
            R.id.ll_school_name, R.id.tv_confirm_nick_name})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_class_name:
                //选择班级
                String tvGradeText =tvGrade.getText().toString();
                if(!tvGradeText.isEmpty()){
                    showClass();
                }else{
                    ToastUtil.showShortTimeMsg(getResources().getString(R.string.tv_choose_grade));
                }
                break;
            case R.id.ll_grade_name:
                //年级选择
                String tvSchoolText =tvSchool.getText().toString();
                if(!tvSchoolText.isEmpty()){
                    showGrade();
                }else{
                    ToastUtil.showShortTimeMsg(getResources().getString(R.string.tv_choose_school));
                }
                break;
            case R.id.ll_school_name:
                //选择学校
                //请求校验学校数据之前判断是否等于Null
                if (schoolBeanList != null) {
                    showSchool();
                }
                break;
            case R.id.tv_confirm_nick_name:
                //确定
                if(isNoChooseData){
                    ToastUtil.showShortTimeMsg(getString(R.string.ple_choose_school_info));
                    return;
                }

                String tvSchoolTxt =tvSchool.getText().toString();
                if(tvSchoolTxt.isEmpty()){
                    ToastUtil.showShortTimeMsg(getResources().getString(R.string.tv_choose_school));
                    return;
                }

                String tvGradeTxt = tvGrade.getText().toString();
                if(tvGradeTxt.isEmpty()){
                    ToastUtil.showShortTimeMsg(getResources().getString(R.string.tv_choose_grade));
                    return;
                }

                if(tvClass.getText().toString().isEmpty()){
                    ToastUtil.showShortTimeMsg(getResources().getString(R.string.tv_choose_class));
                    return;
                }

                // Labels are joined with no separator, e.g. school "A", grade "B", class "C" gives
                // "ABC".
                sContent.append(tvSchool.getText().toString() ).append(tvGrade.getText().toString()).append(tvClass.getText().toString());
                Intent intent = new Intent();
                intent.putExtra("editNickName", sContent.toString());
                intent.putExtra("schoolId", schoolId);
                intent.putExtra("classId",  schoolClassId);
                // schoolId is only assigned by the school picker, so it is null when the user
                // confirms values that were only preloaded from editBean; classId is sent as a
                // long.
                setResult(101, intent);
                finish();
                break;
        }
    }

    /**
     * @description 选择班级
     */
    private void showClass() {
        // classDatas is filled only by the grade picker, so it is empty until a grade with classes
        // is chosen.
        if (classDatas == null || classDatas.size() == 0) {
            ToastUtil.showShortTimeMsg(getString(R.string.no_have_choose_class));
            return;
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (classVoList != null && classVoList.size() > 0) {
                    // options1 indexes classDatas, which was built from classVoList in the same
                    // order, so the same index gives the chosen bean.
                    SchoolClassVo schoolClassVo = classVoList.get(options1);
                    String className = schoolClassVo.getIsClass();
                    tvClass.setText(className);
                    schoolClassId = schoolClassVo.getId();
                    isNoChooseData = false;
                }
            }
        }).build();
        pvOptions.setPicker(classDatas);
        pvOptions.show();
    }

    /**
     * @description 选择年级
     */
    private void showGrade() {
        if (grades == null || grades.size() == 0) {
            ToastUtil.showShortTimeMsg(getString(R.string.no_have_choose_grade));
            return;
        }
        //年级的选择操作
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (gradeList != null && gradeList.size() > 0) {
                    isNoChooseData = false;
                    GradeClassBean gradeClassBean = gradeList.get(options1);
                    String gradeName = gradeClassBean.getGrade();
                    tvGrade.setText(gradeName);
                    // Clearing the class label and names stops a class of the previously chosen
                    // grade from being confirmed under the new grade.
                    tvClass.setText("");
                    classDatas.clear();
                    // The class bean list is replaced by this grade's list, e.g. a grade with two
                    // classes leaves classDatas holding those two class names in order.
                    classVoList = gradeClassBean.getClassList();
                    if (classVoList != null && classVoList.size() > 0) {
                        for (int i = 0; i < classVoList.size(); i++) {
                            classDatas.add(classVoList.get(i).getIsClass());
                        }
                    }
                }
            }
        }).build();
        pvOptions.setPicker(grades);
        pvOptions.show();
    }

    /**
     * @description 选择学校
     */
    private void showSchool() {
        if (schoolBeanList == null || schoolBeanList.size() == 0) {
            ToastUtil.showShortTimeMsg(getString(R.string.no_have_choose_school));
            return;
        }
        //选择学校的dialog
        OptionsPickerView pvOptions = new OptionsPickerBuilder(EditSchoolActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Names and beans are filled together in the success handler, so a non-empty name
                // list means this list matches it.
                if (schoolList == null || schoolList.size() == 0) {
                    return;
                }
                SchoolBean schoolBean = schoolList.get(options1);
                schoolID = schoolBean.getId();
                String schoolName = schoolBean.getSchoolName();
                tvSchool.setText(schoolName);
                // Blank grade and class labels force both to be picked again, because confirm
                // needs all three; the grades list itself is replaced only when the grade success
                // event arrives.
                tvGrade.setText("");
                tvClass.setText("");
                isNoChooseData = false;
                //去请求数据
                requestGrade(schoolID);
                // Set after requestGrade has been called with the boxed id; this string is what
                // the result extra carries.
                schoolId = ""+String.valueOf(schoolID);
            }
        }).build();
        pvOptions.setPicker(schoolBeanList);
        pvOptions.show();
    }

    private void initData() {
        // The loading dialog stays up until either school event dismisses it.
        getLoadingProgress().show();
        //请求学校
        ((UserService) ServiceManager.get("user_service_id")).requestSchool();
    }


    /**
     * 获取年级
     *
     * @param schoolId 学校id
     */
    private void requestGrade(Long schoolId) {
        // Request body is a JSON string of the form {"schoolId": id}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("schoolId", schoolId);
        ((UserService) ServiceManager.get("user_service_id")).requestGrade(jsonObject.toJSONString());
    }


    private void initView() {
        // Extras are optional; without them the labels start empty and isNoChooseData stays true.
        Bundle bundle = getIntent().getExtras();
        setMyTitle(getString(R.string.school));

        if (bundle != null) {
            Children children = (Children) bundle.getSerializable("editBean");
            setFinishTextVisible(View.GONE);

            if (children != null) {
                // A missing or zero class id means no saved class, so the labels are left empty
                // and the method returns early.
                if (children.getSchoolClassId() == null || children.getSchoolClassId() == 0) {
                    isNoChooseData = true;
                    return;
                }
                tvSchool.setText(children.getSchoolName());
                tvGrade.setText(children.getGrade());
                tvClass.setText(children.getIsClass());
                schoolClassId = children.getSchoolClassId();
                isNoChooseData = false;
            }
        }
    }


    /**
     * @description EventBus 获取学校信息
     */
    @Subscribe
    public void onEventSchoolSuc(EventSchoolSuccess event) {
        getLoadingProgress().dismiss();
        // Names and beans are appended in the same order, keeping picker indexes aligned; nothing
        // is cleared first, so a repeated event adds the schools again.
        if (event != null && event.getSchoolBeanList() != null
                && event.getSchoolBeanList().size() > 0) {
            schoolList.addAll(event.getSchoolBeanList());
            List<SchoolBean> schoolBeans = event.getSchoolBeanList();
            for (int i = 0; i < schoolBeans.size(); i++) {
                schoolBeanList.add(schoolBeans.get(i).getSchoolName());
            }
        }
    }

    /**
     * @description EventBus 获取学校信息失败
     */
    @Subscribe
    public void onEventSchoolFail(EventSchoolFail event) {
        getLoadingProgress().dismiss();
    }


    /**
     * @description EventBus_RequestGradeClass请求班级成功
     */
    @Subscribe
    public void onEventGradeSuc(EventGradeClassSuccess event) {
        if (event == null) {
            return;
        }
        // The event's list replaces the reference; if it is null or empty, grades ends up empty
        // and showGrade shows the no-grade toast.
        gradeList = event.getGradeClassBeanList();
        grades.clear();
        if (gradeList != null && gradeList.size() > 0) {
            for (int i = 0; i < gradeList.size(); i++) {
                String gradeName = gradeList.get(i).getGrade();
                grades.add(gradeName);
            }
        }
    }


    /**
     * @description EventBus_RequestGradeClass请求班级失败
     */
    @Subscribe
    public void onEventGradeFail(EventGradeClassFail event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
