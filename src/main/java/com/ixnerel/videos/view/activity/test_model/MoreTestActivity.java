/*
 * Shows a hub screen listing several tests, with a header card for one child. On each resume, a
 * logged-in user's child list is requested through ChildrenService. The reply arrives later as an
 * EventBus event handled by onChildrenSuccess or onChildrenFail, and both close the loading dialog
 * the request opened; guests get a trial placeholder instead. Picking a child in
 * ChooseChildrenActivity comes back through onActivityResult and also ends in refreshTitleUI. Each
 * test button writes shared static state on App, such as CURRENT_TEST and the distances, before
 * starting the next screen, which then reads what onClick set.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListFail;
import com.ixnerel.videos.model.bean.eventbus.EventChildrenListSuccess;
import com.ixnerel.videos.model.bean.req.GetChildrenListReq;
import com.ixnerel.videos.presenter.business.ChildrenService;
import com.ixnerel.videos.presenter.business.base.ServiceManager;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;
import com.ixnerel.videos.view.activity.protection_model.ChooseChildrenActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MoreTestActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_left_vision)
    TextView tvLeftVision;
    @BindView(R.id.tv_right_vision)
    TextView tvRightVision;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_age)
    TextView tvAge;
    /**
     * Child shown in the header. It is set either from the first entry of the fetched list or from
     * the child picked in ChooseChildrenActivity, and nothing here clears it, so a later reload
     * keeps the current choice.
     */
    private Children mChildren;
    /**
     * Extra key under which ReadyActivity receives the layout resource to inflate; every
     * ReadyActivity launch in this class passes activity_li_ti_ready under it.
     */
    public static final String LAYOUT_ID = "layout_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_test,true);
        // Sets the entry type for this flow to "0". NormalResultActivity sends
        // App.DEFAULT_TEST_ENTRY_TYPE as the access type and compares it with "-1" to choose which
        // of its views are visible.
        App.DEFAULT_TEST_ENTRY_TYPE = "0";
        // Registered here so onChildrenSuccess and onChildrenFail can receive replies to the
        // request made in onResume; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // ServiceManager has to be initialised before initData looks up "children_service_id"
        // during onResume.
        ServiceManager.initialize(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on every onResume, so the list is fetched again each time the screen comes back to the
     * front. Guests stop at a trial placeholder and no request is sent. Otherwise a loading dialog
     * opens and stays up until one of the two event handlers dismisses it.
     */
    private void initData() {
        if (!App.isLogin) {
            tvName.setText(getString(R.string.on_trial));
            Glide.with(this).load(R.drawable.head_default).into(ivPhoto);
            return;
        }
        getLoadingProgress().show();
        GetChildrenListReq req = new GetChildrenListReq();
        req.setParentsId(PaperUtils.readUserData().getUserid());
        req.setType("0");
        // The request is serialised to a JSON string and wrapped under the key getChildrenList,
        // the same name passed as the method to invoke.
        String param = JSONObject.toJSONString(req);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("getChildrenList", param);
        ChildrenService childrenService = (ChildrenService) ServiceManager.get("children_service_id");
        // The reply does not come back from this call; it arrives later as
        // EventChildrenListSuccess or EventChildrenListFail on EventBus.
        childrenService.invoke("getChildrenList", jsonObject, null);
    }

    private void initView() {
        setMyTitle(getString(R.string.more_test1));
        setFinishTextVisible(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).navigationBarColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(false).init();
    }

    @Override
    @OnClick({R.id.iv_vision_test, R.id.iv_ronghe_test, R.id.iv_sanguang_test, R.id.iv_liti_test, R.id.iv_jinyong_test, R.id.iv_sejue_test, R.id.tv_change_user})
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        // Each test branch sets App.CURRENT_TEST before starting the next screen;
        // NormalResultActivity later uses that value to pick its title and request type.
        switch (v.getId()){
            case R.id.tv_change_user:
                // Guests are sent to log in instead of choosing a child; request code 1 is the
                // code matched in onActivityResult.
                if (!App.isLogin){
                    startActivity(VerifyCodeLoginActivity.class);
                    return;
                }
                intent = new Intent(this,ChooseChildrenActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.iv_vision_test:
                // The vision test uses the stored default distance, and the voice distance is one
                // tenth of it; for example, a stored 330 gives a voice distance of 33.
                App.setCurrentDistance(PaperUtils.readDefaultDistance());
                App.CURRENT_TEST = "vision_test";
                App.setVoiceDistance(PaperUtils.readDefaultDistance() / 10);
                startActivity(ChooseModelActivity.class);
                break;
            case R.id.iv_jinyong_test:
                // The fixed 330 and 33 keep the same one-tenth ratio the vision test derives.
                App.setCurrentDistance(330);
                App.CURRENT_TEST = "read_power";
                App.setVoiceDistance(33);
                startActivity(ChooseModelActivity.class);
                break;
            // se_jue and san_guang open without a membership check, while li_ti and rong_he below
            // require one.
            case R.id.iv_sejue_test:
                App.CURRENT_TEST = "se_jue";
                bundle = new Bundle();
                bundle.putInt(LAYOUT_ID,R.layout.activity_li_ti_ready);
                startActivity(ReadyActivity.class,bundle);
                break;
            case R.id.iv_liti_test:
                // VIP-only test
                if (PaperUtils.readUserData() == null || PaperUtils.readUserData().getEyevip() == null
                    || !PaperUtils.readUserData().getEyevip().equals("1")){
                    // Reached when the user data is missing, has no eyevip value, or the value is
                    // anything but "1". The null checks come first so equals never runs on null,
                    // and CURRENT_TEST is left unchanged.
                    ToastUtil.showShortTimeMsg(getString(R.string.open_vip1));
                    return;
                }
                App.CURRENT_TEST = "li_ti";
                bundle = new Bundle();
                bundle.putInt(LAYOUT_ID,R.layout.activity_li_ti_ready);
                startActivity(ReadyActivity.class,bundle);
                break;
            case R.id.iv_ronghe_test:
                // VIP-only test
                if (PaperUtils.readUserData() == null || PaperUtils.readUserData().getEyevip() == null
                    || !PaperUtils.readUserData().getEyevip().equals("1")){
                    // Same membership gate as li_ti; when it fails, CURRENT_TEST keeps its
                    // previous value.
                    ToastUtil.showShortTimeMsg(getString(R.string.open_vip1));
                    return;
                }
                App.CURRENT_TEST = "rong_he";
                bundle = new Bundle();
                bundle.putInt(LAYOUT_ID,R.layout.activity_li_ti_ready);
                startActivity(ReadyActivity.class,bundle);
                break;
            case R.id.iv_sanguang_test:
                App.CURRENT_TEST = "san_guang";
                bundle = new Bundle();
                bundle.putInt(LAYOUT_ID,R.layout.activity_li_ti_ready);
                startActivity(ReadyActivity.class,bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from ChooseChildrenActivity with returned data are used; when no data comes
        // back, the current child stays.
        if (requestCode == 1 && data != null) {
            // The picked child replaces mChildren, so the onResume reload that follows keeps
            // showing it rather than the first list entry.
            mChildren = (Children) data.getSerializableExtra("resultKey");
            refreshTitleUI();
        }
    }

    /**
     * mChildren must be non-null. Both callers make sure it is set before calling. Age is the years
     * derived from the birthday, followed by the age suffix string.
     */
    private void refreshTitleUI() {
        tvName.setText(mChildren.getNickName());
        tvAge.setText(DateUtils.toAge(mChildren.getBirthday()) + getString(R.string.age_detail));
        tvLeftVision.setText(getString(R.string.left_eye1) + mChildren.getLeftVisionData());
        tvRightVision.setText(getString(R.string.right_eye1) + mChildren.getRightVisionData());
        // The photo is loaded through UIUtils as a round head picture into ivPhoto, in place of
        // any placeholder shown before.
        UIUtils.glideLoadRoundHeadPic(this, mChildren.getPhoto(), ivPhoto);

    }

    @Subscribe
    public void onChildrenSuccess(EventChildrenListSuccess event){
        getLoadingProgress().dismiss();
        // An empty list shows a no-children message and leaves the other header fields as they
        // were.
        if (event.getChildrenList().isEmpty()){
            tvName.setText(getString(R.string.no_children));
            return;
        }
        // The first child in the list becomes the one displayed, unless a child is already shown.
        if (mChildren == null) {
            mChildren = event.getChildrenList().get(0);
        }
        refreshTitleUI();
    }

    @Subscribe
    public void onChildrenFail(EventChildrenListFail event){
        // Only the loading dialog is closed; the header keeps whatever it showed before.
        getLoadingProgress().dismiss();
    }
}
