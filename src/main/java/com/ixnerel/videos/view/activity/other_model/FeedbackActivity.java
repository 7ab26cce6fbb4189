/*
 * Collects user feedback text and a contact, keeping a live character counter. Submitting checks
 * that both fields are non-empty, shows a loading indicator and hands the text to the presenter.
 * The outcome comes back as EventBus events, so the activity registers in onCreate and unregisters
 * in onDestroy. Success dismisses the indicator, toasts and closes the screen; failure only
 * dismisses the indicator and leaves the form for another try.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.model.bean.eventbus.EventSuggestionFail;
import com.ixnerel.videos.model.bean.eventbus.EventSuggestionSuccess;
import com.ixnerel.videos.presenter.FeedbackPresenter;
import com.ixnerel.videos.presenter.impl.FeedbackPresenterImpl;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 意见反馈.
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.text_word_number)
    TextView text_word_number;
    @BindView(R.id.commit_layout)
    TextView commit_layout;
    @BindView(R.id.contacts_type)
    EditText contacts_type;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.add_photos)
    BGASortableNinePhotoLayout mPhotosSnpl;

    private FeedbackPresenter feedbackPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back, true);
        // The presenter is created once and receives no view reference, so results reach this
        // screen only through the subscribed events.
        if (feedbackPresenter == null)
            feedbackPresenter = new FeedbackPresenterImpl();

        // Registered before any submit can happen so neither result event is missed.
        EventBus.getDefault().register(this);
        initView();
        // The counter starts at zero before any text is entered.
        text_word_number.setText("0/500");
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // The counter shows the current length over 500, so 42 characters give "42/500";
                // the watcher only updates this text.
                text_word_number.setText(String.format("%s/500", length));
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                //设置导航栏图标深色
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        setFinishTextVisible(View.GONE);
        setMyTitle(getResources().getString(R.string.mine_feedback));
    }

    @OnClick({R.id.commit_layout})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_layout:
                // Content is checked before contact, so only the first empty field is reported.
                if (edit_content.getText().length() <= 0)
                    ToastUtil.showShortTimeMsg(getResources().getString(R.string.tips_feedback));
                else if (contacts_type.getText().length() <= 0)
                    ToastUtil.showShortTimeMsg(getResources().getString(R.string.tips_feedback_phone));
                else {
                    getLoadingProgress().show();
                    // Content and contact go as plain strings, with an empty string as the third
                    // argument; the indicator stays up until a result event arrives.
                    feedbackPresenter.UploadSuggestion(edit_content.getText().toString(), contacts_type.getText().toString(), "");
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void uploadSuccess(EventSuggestionSuccess event) {
        getLoadingProgress().dismiss();
        ToastUtil.showShortTimeMsg(getResources().getString(R.string.commit_success));
        // Closing after success means no second submit can follow from this screen.
        finish();
    }

    @Subscribe
    public void uploadFail(EventSuggestionFail event) {
        // No message is shown on failure; the form stays filled so the user can resubmit.
        getLoadingProgress().dismiss();
    }
}
