/*
 * Home screen that shows one child's left and right eye readings, a shortened name, a tip, a robot
 * image and two coloured bars. On each resume a logged-in user's children list is requested
 * through mainViewPresenter, and the result comes back as an EventBus event on the main thread,
 * which refills childrenDTOList and redraws through initEyeData. Choosing a child in
 * FileManagerActivity comes back through onActivityResult and redraws the same views for that
 * child. Colours and tips come from settingTipsOrRobot, which grades each eye against an age band
 * in getStandardVision. The EventBus registration in onCreate is undone in onDestroy.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.constanst.Constants;
import com.ixnerel.videos.common.net.NetManager;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.StatusBarUtil;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListSuccess;
import com.ixnerel.videos.model.bean.eventbus.EventGetChildrenFail;
import com.ixnerel.videos.presenter.MainViewPresenter;
import com.ixnerel.videos.presenter.NewsPresenter;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.presenter.impl.MainViewPresenterImpl;
import com.ixnerel.videos.presenter.impl.NewsPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.forest_model.ForestHomeActivity;
import com.ixnerel.videos.view.activity.personal_model.AddChildrenActivity;
import com.ixnerel.videos.view.activity.personal_model.FileManagerActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.test_model.ChooseModelActivity;
import com.ixnerel.videos.view.activity.test_model.MoreTestActivity;
import com.ixnerel.videos.view.activity.test_model.TestDoneActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VisionTestHomeActivity extends BaseActivity {

    /**
     * Last children list received; cleared and refilled in place on each success event, and
     * indexed both by mCurrentPosition and by the position returned from FileManagerActivity.
     */
    private List<Children> childrenDTOList = new ArrayList<>();
    /**
     * Request code for the FileManagerActivity launch; onActivityResult only reacts when it comes
     * back together with result code 1.
     */
    static final int REQUEST_CODE = 1;
    /**
     * Read only by initEyeData; nothing in this class assigns it after initialization, so a
     * refresh always shows the child at index 0.
     */
    private int mCurrentPosition = 0;
    /**
     * Source of the children list; its getChildrenList call in onResume is answered by the
     * EventBus handlers below rather than by a return value.
     */
    private MainViewPresenter mainViewPresenter;
    private NewsPresenter newsPresenter;

    /**
     * Spacer whose height is set at runtime to the status bar height in onCreate.
     */
    @BindView(R.id.status_bar_view)
    View statusBarView;
    /**
     * Left eye bar; its height is scaled by the reading in initEyeProgress and its background
     * colour is chosen in settingTipsOrRobot.
     */
    @BindView(R.id.iv_vision_left_progress)
    ImageView ivVisionLeftProgress;
    @BindView(R.id.iv_vision_right_progress)
    ImageView ivVisionRightProgress;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_test_more)
    TextView tvTestMore;
    /**
     * Full-height background behind the left bar; its measured height is the scale used for the
     * bar.
     */
    @BindView(R.id.progress_left_bg)
    ImageView progressLeftBg;
    @BindView(R.id.progress_right_bg)
    ImageView progressRightBg;
    @BindView(R.id.tv_test_vision)
    TextView tvTestVision;
    @BindView(R.id.iv_left_vision_number)
    TextView ivLeftVisionNumber;
    @BindView(R.id.iv_right_vision_number)
    TextView ivRightVisionNumber;
    @BindView(R.id.tv_vision_name)
    TextView tv_vision_name;
    /**
     * Text typed here replaces the network base address when tv_set_url is tapped.
     */
    @BindView(R.id.et_url)
    EditText etUrl;
    /**
     * Tip line; shows either the first-test notice, a graded tip, or the default text after
     * loginOutSetting.
     */
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenters are only created when absent, and the EventBus registration happens here,
        // before onResume sends the first children request, so the reply event has a registered
        // receiver.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vision_test_home);
        if(mainViewPresenter == null){
            mainViewPresenter = new MainViewPresenterImpl();
        }
        if(newsPresenter == null){
            newsPresenter = new NewsPresenterImpl();
        }
        ServiceManager.initialize(this);
        EventBus.getDefault().register(this);
        // The spacer is only adjusted when the layout bound it.
        if(statusBarView != null){
            // Width fills the parent; the wrap-content height is replaced at once by the status
            // bar height so the spacer covers exactly that strip.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_file, R.id.iv_forest, R.id.tv_test_more, R.id.tv_test_vision, R.id.rl_name,R.id.tv_set_url, R.id.tips_layout})
    public void onActiveClick(View view) {
        // One handler for all listed views, dispatched on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_test_vision://检测视力
                // Current distance is the stored default and the voice distance is a tenth of it,
                // e.g. a default of 30 gives 3.
                App.setCurrentDistance(PaperUtils.readDefaultDistance());
                App.setVoiceDistance(PaperUtils.readDefaultDistance() / 10);
                // These globals are read by the started test flow; startActivity returns before
                // the new screen is created, so setting COMPREHENSIVE after it still takes effect.
                App.CURRENT_TEST = "vision_test";
                startActivity(ChooseModelActivity.class);
                // Analytics event for the home vision test button, with one fixed attribute.
                Map<String, Object> map = new HashMap<>();
                map.put("key", "test");
                MobclickAgent.onEventObject(VisionTestHomeActivity.this, "home_vision_test", map);
                App.COMPREHENSIVE = false;
                break;
            case R.id.tips_layout://提示框

                // Logged-out users are always sent to the code login screen instead.
                if (App.isLogin) {
                    App.setCurrentDistance(PaperUtils.readDefaultDistance());
                    App.setVoiceDistance(PaperUtils.readDefaultDistance() / 10);
                    App.CURRENT_TEST = "vision_test";
                    // Routing looks only at the first child: a zero reading in either eye means it
                    // is untested, so the test flow starts; no children at all opens the add-child
                    // screen; otherwise the finished-test screen opens.
                    if(childrenDTOList.size() > 0 && (childrenDTOList.get(0).getLeftVisionData() == 0 || childrenDTOList.get(0).getRightVisionData() == 0)){
                        startActivity(ChooseModelActivity.class);
                    }else if(childrenDTOList.size() == 0){
                        startActivity(AddChildrenActivity.class);
                    }else{
                        startActivity(TestDoneActivity.class);
                    }
                }else{
                    startActivity(new Intent(this, VerifyCodeLoginActivity.class));
                }
                break;
            case R.id.tv_test_more://更多检测
                startActivity(MoreTestActivity.class);
                break;
            // Tapping the name row or the file icon both open the file manager for a result, so
            // the chosen child comes back through onActivityResult.
            case R.id.rl_name:
            case R.id.iv_file:
                if(App.isLogin){
                    Intent intent = new Intent(VisionTestHomeActivity.this, FileManagerActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }else {
                    startActivity(VerifyCodeLoginActivity.class);
                }
                break;
            // The forest screen is only reachable when logged in; otherwise the login screen
            // opens.
            case R.id.iv_forest: {
                if(App.isLogin){
                    startActivity(ForestHomeActivity.class);
                }else {
                    startActivity(VerifyCodeLoginActivity.class);
                }
                break;
            }
            // The typed text is used as is, empty included, and NetManager is reinitialized so
            // later requests use it.
            case R.id.tv_set_url:
                NetManager.url = etUrl.getText().toString();
                NetManager.init();
                break;
        }
    }

    /**
     * Runs on the main thread because the views are touched; dismisses the loading dialog,
     * replaces the list contents and redraws, and an empty list falls through to loginOutSetting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetChildrenSuccess(EventChildrenListSuccess eventChildrenListSuccess) {
        getLoadingProgress().dismiss();
        List<Children> childrenList = eventChildrenListSuccess.getChildrenList();
        childrenDTOList.clear();
        childrenDTOList.addAll(childrenList);
        initEyeData();
    }

    /**
     * On failure only the loading dialog is closed; the previous list and the views stay as they
     * were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetChildrenFail(EventGetChildrenFail eventGetChildrenFail) {
        getLoadingProgress().dismiss();
    }

    /**
     * Handles the child picked in FileManagerActivity; the position extra defaults to 0 when
     * absent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == 1) {
            if(childrenDTOList.size() > 0){
                Children dto = childrenDTOList.get(data.getIntExtra("file_current_postion", 0));
                // The picked child is stored as the current child before the views are redrawn, in
                // the same order as initEyeData.
                PaperUtils.writeCurrentChildren(dto);
                initEyeProgress(dto);
                ivLeftVisionNumber.setText(dto.getLeftVisionData() + "");
                String name = dto.getNickName();
                // Names longer than four characters keep the first character and the last two,
                // e.g. "Alexander" becomes "A...er" and "Annie" becomes "A...ie"; shorter names
                // are shown whole.
                if(name.length() > 4){
                    name = name.substring(0,1) + "..."+name.substring(name.length() -2);
                }
                tv_vision_name.setText(name);
                ivRightVisionNumber.setText(dto.getRightVisionData() + "");
                settingTipsOrRobot(dto);
            }
        }
    }

    /**
     * Sets each bar's height from its reading so the two bars can be compared against their
     * backgrounds.
     */
    private void initEyeProgress(Children dto){
        RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) ivVisionLeftProgress.getLayoutParams();
        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) ivVisionRightProgress.getLayoutParams();
        double leftVal = dto.getLeftVisionData() / 1;
        double rightVal = dto.getRightVisionData() / 1;
        // Height is background height times reading plus 50 pixels, e.g. a 100 pixel background
        // and a reading of 4.8 give 530; before layout the background's getHeight() is 0, so each
        // bar is just 50 pixels.
        leftLayoutParams.height = (int) (progressLeftBg.getHeight() * leftVal) + 50;
        rightLayoutParams.height = (int) (progressRightBg.getHeight() * rightVal) + 50;
        ivVisionLeftProgress.setLayoutParams(leftLayoutParams);
        ivVisionRightProgress.setLayoutParams(rightLayoutParams);
    }

    /**
     * Picks the tip text, robot image and bar colours from the grading in getStandardVision; the
     * grade scale is shared by all cases: 1 line is blue, 2 yellow, 3 to 4 orange, and anything
     * else red.
     */
    private void settingTipsOrRobot(Children dto){
        Map<String,Object > map = getStandardVision(dto);
        // Each branch of getStandardVision writes both the flag and the line count for each eye,
        // so these unboxings find their keys.
        boolean isNormalLeft = (boolean) map.get("isNormalLeft");
        boolean isNormalRight = (boolean) map.get("isNormalRight");
        int lineLeft = (int) map.get("lineLeft");
        int lineRight = (int) map.get("lineRight");
        String tip = "";
        // Defaults used only where a case leaves them unset, such as the left bar when both eyes
        // are normal.
        int imageId = R.drawable.bg_home_robot_green;
        int progressLeft =  R.drawable.progress_bar_green;
        int progressRight =  R.drawable.progress_bar_blue;
        // A zero in either eye means that eye has not been tested, so the first-test notice and
        // green everywhere are shown and grading is skipped.
        if(dto.getLeftVisionData() == 0 || dto.getRightVisionData() == 0){
            tvTips.setText(getString(R.string.first_test_notice));
            ivUser.setBackgroundResource(imageId);
            ivVisionLeftProgress.setBackgroundResource(R.drawable.progress_bar_green);
            ivVisionRightProgress.setBackgroundResource(R.drawable.progress_bar_green);
            return;
        }
        // Both eyes within their age band: green robot and green bars.
        if(isNormalLeft && isNormalRight){
            tip = getResources().getString(R.string.file_status_5);
            progressRight = R.drawable.progress_bar_green;
            imageId = R.drawable.bg_home_robot_green;
        }else if(isNormalLeft){
            if(lineRight == 1){
                tip = getResources().getString(R.string.file_status_grade_0) + "右眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_blue;
                progressRight = R.drawable.progress_bar_blue;
            }else if(lineRight == 2){
                tip = getResources().getString(R.string.file_status_grade_1) + "右眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_yellow;
                progressRight = R.drawable.progress_bar_yellow;
            }else if(lineRight >= 3 && lineRight <= 4){
                tip = getResources().getString(R.string.file_status_grade_2) + "右眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_orange;
                progressRight = R.drawable.progress_bar_orange;
            }else{
                tip = getResources().getString(R.string.file_status_grade_3) + "右眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_red;
                progressRight =  R.drawable.progress_bar_red;
            }
            progressLeft =  R.drawable.progress_bar_green;
        }else if(isNormalRight){
            if(lineLeft == 1){
                tip = getResources().getString(R.string.file_status_grade_0) + "左眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_blue;
                progressLeft =  R.drawable.progress_bar_blue;
            }else if(lineLeft == 2){
                tip = getResources().getString(R.string.file_status_grade_1) + "左眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_yellow;
                progressLeft =  R.drawable.progress_bar_yellow;
            }else if(lineLeft >= 3 && lineLeft <= 4){
                tip = getResources().getString(R.string.file_status_grade_2) + "左眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_orange;
                progressLeft = R.drawable.progress_bar_orange;
            }else{
                tip = getResources().getString(R.string.file_status_grade_3) + "左眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_red;
                progressLeft =  R.drawable.progress_bar_red;
            }
            progressRight =  R.drawable.progress_bar_green;
        }else{
            // With both eyes outside their bands the robot and the tip follow the worse eye, e.g.
            // lineLeft 1 and lineRight 3 give an orange robot, while each bar below keeps its own
            // colour, blue on the left and orange on the right.
            int maxLine = lineLeft > lineRight ? lineLeft:lineRight;
            if(maxLine == 1){
                tip = getResources().getString(R.string.file_status_grade_0) + "双眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_blue;
            }else if(maxLine == 2){
                tip = getResources().getString(R.string.file_status_grade_1) + "双眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_yellow;
            }else if(maxLine >= 3 && maxLine <= 4){
                tip = getResources().getString(R.string.file_status_grade_2) +  "双眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_orange;
            }else{
                tip = getResources().getString(R.string.file_status_grade_3) +   "双眼" + getResources().getString(R.string.file_status_1);
                imageId = R.drawable.bg_home_robot_red;
            }

            if(lineLeft == 1){
                progressLeft =  R.drawable.progress_bar_blue;
            }else if(lineLeft == 2){
                progressLeft =  R.drawable.progress_bar_yellow;
            }else if(lineLeft >= 3 && lineLeft <= 4){
                progressLeft = R.drawable.progress_bar_orange;
            }else{
                progressLeft =  R.drawable.progress_bar_red;
            }

            if(lineRight == 1){
                progressRight =  R.drawable.progress_bar_blue;
            }else if(lineRight == 2){
                progressRight =  R.drawable.progress_bar_yellow;
            }else if(lineRight >= 3 && lineRight <= 4){
                progressRight = R.drawable.progress_bar_orange;
            }else{
                progressRight =  R.drawable.progress_bar_red;
            }
        }

        // All four views are set together at the end so every graded case goes through the same
        // update.
        tvTips.setText(tip);
        ivUser.setBackgroundResource(imageId);
        ivVisionLeftProgress.setBackgroundResource(progressLeft);
        ivVisionRightProgress.setBackgroundResource(progressRight);
    }

    /**
     * Returns isNormalLeft and isNormalRight flags and lineLeft and lineRight counts for the
     * child's age in years. The normal bands are 4.7 to 4.8 up to age 4, 4.8 to 4.9 at ages 5 to
     * 6, 4.9 to 5.0 at ages 7 to 8, and 5.0 or more from age 9. A reading outside its band gets
     * the index distance in Constants.STANDARD_VISION between that reading and the nearer band
     * edge.
     */
    private Map<String,Object > getStandardVision(Children dto){
        int age = DateUtils.toAge(dto.getBirthday());
        double  leftVision = dto.getLeftVisionData();
        double  rightVision = dto.getRightVisionData();
        Map<String,Object > map = new HashMap<>();
        // Pass 0 grades the left eye and pass 1 the right, writing keys with the matching suffix.
        for(int i = 0; i < 2; i++){
            double eyeItem = 0;
            if( i == 0){
                eyeItem = leftVision;
            }else{
                eyeItem = rightVision;
            }
            // Any age under 5 lands here, negative ages included, because of the age < 3 test.
            if( age < 3 || (age >= 3 && age <= 4)){
                if(eyeItem >= 4.7 && eyeItem <= 4.8){
                    if(i == 0){
                        map.put("isNormalLeft",true);
                        map.put("lineLeft",0);
                    }else{
                        map.put("isNormalRight",true);
                        map.put("lineRight",0);
                    }
                }else{
                    // Below the band: the count is the edge's index minus the reading's index. If,
                    // say, 4.7 sat at index 5 and the reading at index 3, lineLeft would be 2.
                    if(eyeItem < 4.7){
                        int current = 0;
                        int min = 0;
                        // Matching uses exact double equality and keeps the last matching index,
                        // so a reading not present in the array leaves current at 0 and the count
                        // becomes the edge's own index.
                        for (int j = 0; j< Constants.STANDARD_VISION.length; j++){
                            if(eyeItem == Constants.STANDARD_VISION[j]){
                                current = j;
                            }
                            if(4.7 == Constants.STANDARD_VISION[j]){
                                min = j;
                            }
                        }
                        if(i == 0){
                            map.put("isNormalLeft",false);
                            map.put("lineLeft",min - current);
                        }else{
                            map.put("isNormalRight",false);
                            map.put("lineRight",min - current);
                        }

                    }else if(eyeItem > 4.8){
                        int current = 0;
                        int min = 0;
                        for (int j = 0; j< Constants.STANDARD_VISION.length; j++){
                            if(eyeItem == Constants.STANDARD_VISION[j]){
                                current = j;
                            }
                            if(4.8 == Constants.STANDARD_VISION[j]){
                                min = j;
                            }
                        }
                        if(i  == 0){
                            map.put("isNormalLeft",false);
                            map.put("lineLeft",current - min);
                        }else{
                            map.put("isNormalRight",false);
                            map.put("lineRight",current - min);
                        }
                    }
                }
            } else if(age >= 5 && age <= 6){
                if(eyeItem >= 4.8 && eyeItem <= 4.9){
                    if(i == 0){
                        map.put("isNormalLeft",true);
                        map.put("lineLeft",0);
                    }else{
                        map.put("isNormalRight",true);
                        map.put("lineRight",0);
                    }
                }else{
                    // Same below-band count as the younger group, measured against 4.8.
                    if(eyeItem < 4.8){
                        int current = 0;
                        int min = 0;
                        for (int j = 0; j< Constants.STANDARD_VISION.length; j++){
                            if(eyeItem == Constants.STANDARD_VISION[j]){
                                current = j;
                            }
                            if(4.8 == Constants.STANDARD_VISION[j]){
                                min = j;
                            }
                        }
                        if(i == 0){
                            map.put("isNormalLeft",false);
                            map.put("lineLeft",min - current);
                        }else{
                            map.put("isNormalRight",false);
                            map.put("lineRight",min - current);
                        }
                    }else{
                        int current = 0;
                        int min = 0;
                        for (int j = 0; j< Constants.STANDARD_VISION.length; j++){
                            if(eyeItem == Constants.STANDARD_VISION[j]){
                                current = j;
                            }
                            if(4.9 == Constants.STANDARD_VISION[j]){
                                min = j;
                            }
                        }
                        if(i  == 0){
                            map.put("isNormalLeft",false);
                            map.put("lineLeft",current - min);
                        }else{
                            map.put("isNormalRight",false);
                            map.put("lineRight",current - min);
                        }
                    }
                }
            } else if(age >= 7 && age <= 8){
                if(eyeItem >= 4.9 && eyeItem <= 5.0){
                    if(i == 0){
                        map.put("isNormalLeft",true);
                        map.put("lineLeft",0);
                    }else{
                        map.put("isNormalRight",true);
                        map.put("lineRight",0);
                    }
                }else{
                    if(eyeItem < 4.9){
                        int current = 0;
                        int min = 0;
                        for (int j = 0; j< Constants.STANDARD_VISION.length; j++){
                            if(eyeItem == Constants.STANDARD_VISION[j]){
                                current = j;
                            }
                            if(4.9 == Constants.STANDARD_VISION[j]){
                                min = j;
                            }
                        }
                        if(i == 0){
                            map.put("isNormalLeft",false);
                            map.put("lineLeft",min - current);
                        }else{
                            map.put("isNormalRight",false);
                            map.put("lineRight",min - current);
                        }
                    }else{
                        int current = 0;
                        int min = 0;
                        for (int j = 0; j< Constants.STANDARD_VISION.length; j++){
                            if(eyeItem == Constants.STANDARD_VISION[j]){
                                current = j;
                            }
                            // The int 5 is widened to 5.0 for the comparison, so this finds the
                            // 5.0 entry.
                            if(5 == Constants.STANDARD_VISION[j]){
                                min = j;
                            }
                        }
                        if(i  == 0){
                            map.put("isNormalLeft",false);
                            map.put("lineLeft",current - min);
                        }else{
                            map.put("isNormalRight",false);
                            map.put("lineRight",current - min);
                        }
                    }
                }
            }else if (age >= 9){
                if( eyeItem <  5.0){
                    int current = 0;
                    int min = 0;
                    for (int j = 0; j< Constants.STANDARD_VISION.length; j++){
                        if(eyeItem == Constants.STANDARD_VISION[j]){
                            current = j;
                        }
                        if(5 == Constants.STANDARD_VISION[j]){
                            min = j;
                        }
                    }
                    if(i == 0){
                        map.put("isNormalLeft",false);
                        map.put("lineLeft",min - current);
                    }else{
                        map.put("isNormalRight",false);
                        map.put("lineRight",min - current);
                    }
                }else{
                    if(i == 0){
                        map.put("isNormalLeft",true);
                        map.put("lineLeft",0);
                    }else{
                        map.put("isNormalRight",true);
                        map.put("lineRight",0);
                    }
                }
            }else{
                // Written in the same key shape as every other branch, marking both eyes normal
                // with a count of 0.
                if(i == 0){
                    map.put("isNormalLeft",true);
                    map.put("lineLeft",0);
                }else{
                    map.put("isNormalRight",true);
                    map.put("lineRight",0);
                }

            }
        }
        return map;
    }

    /**
     * Resets the screen to its no-child state: removes the stored current child, collapses both
     * bars to zero height, shows a green robot, 0.0 readings, the default tip and the no-file
     * label. Used when logged out and when the children list comes back empty.
     */
    private void loginOutSetting(){
        PaperUtils.deleteCurrentChildren();
        RelativeLayout.LayoutParams leftLayoutParams = (RelativeLayout.LayoutParams) ivVisionLeftProgress.getLayoutParams();
        RelativeLayout.LayoutParams rightLayoutParams = (RelativeLayout.LayoutParams) ivVisionRightProgress.getLayoutParams();
        leftLayoutParams.height = 0;
        rightLayoutParams.height = 0;
        ivVisionLeftProgress.setLayoutParams(leftLayoutParams);
        ivVisionRightProgress.setLayoutParams(rightLayoutParams);
        ivUser.setBackgroundResource(R.drawable.bg_home_robot_green);
        ivLeftVisionNumber.setText("0.0");
        ivRightVisionNumber.setText("0.0");
        tvTips.setText(getResources().getString(R.string.file_status_0));
        tv_vision_name.setText(getResources().getString(R.string.no_file));
    }
    /**
     * Draws the child at mCurrentPosition and stores it as the current child, falling back to the
     * reset state when the list is empty; readings and name are set before the bar heights and the
     * colours.
     */
    public void initEyeData(){
        if(childrenDTOList.size() > 0){
            Children dto = childrenDTOList.get(mCurrentPosition);
            PaperUtils.writeCurrentChildren(dto);
            /**左眼数据*/
            ivLeftVisionNumber.setText(dto.getLeftVisionData() + "");
            String name = dto.getNickName();
            // Same name shortening as in onActivityResult, first character plus "..." plus the
            // last two.
            if(name.length() > 4){
                name = name.substring(0,1) + "..."+name.substring(name.length() -2);
            }
            tv_vision_name.setText(name);
            ivRightVisionNumber.setText(dto.getRightVisionData() + "");
            initEyeProgress(dto);
            settingTipsOrRobot(dto);
        }else{
            loginOutSetting();
        }

    }

    @Override
    public void onPause() {
        // Analytics pause is reported before the superclass call, mirroring onResume, which
        // reports after it.
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Each resume refreshes: a logged-in user's children list is requested again by the stored
        // user id and redrawn when the event arrives, while a logged-out user sees the reset state
        // at once.
        if (App.isLogin) {
            User user = PaperUtils.readUserData();
            mainViewPresenter.getChildrenList(user.getUserid());
        }else{
            loginOutSetting();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate so EventBus stops delivering events to, and
        // holding a reference to, the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
