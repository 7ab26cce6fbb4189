package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerel.videos.R;

/**
 * One test row of the "re-customise the training plan" form: the test's name (android:text),
 * two exclusive check boxes, "normal" and "abnormal", and the go_test_btn button that starts the
 * test (the hosting screen finds it by id inside the row). The boxes have ids of their own, not
 * the screen's radio1/radio2, so that the screen's bindings of those ids cannot land on a row.
 */
public class ResetEyeView extends LinearLayout {

    private final CheckBox mNormalBox;
    private final CheckBox mAbnormalBox;
    private final TextView mTestButton;

    public ResetEyeView(Context context) {
        this(context, null);
    }

    public ResetEyeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResetEyeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_reset_eye_view, this, true);
        TextView titleView = findViewById(R.id.tv_reset_eye_title);
        mNormalBox = findViewById(R.id.cb_eye_normal);
        mAbnormalBox = findViewById(R.id.cb_eye_abnormal);
        mTestButton = findViewById(R.id.go_test_btn);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ResetEyeView);
        CharSequence title = a.getText(R.styleable.ResetEyeView_android_text);
        a.recycle();
        if (title != null) {
            titleView.setText(title);
        }

        CompoundButton.OnCheckedChangeListener exclusive = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                CheckBox other = buttonView == mNormalBox ? mAbnormalBox : mNormalBox;
                if (other.isChecked()) {
                    other.setChecked(false);
                }
            }
        };
        mNormalBox.setOnCheckedChangeListener(exclusive);
        mAbnormalBox.setOnCheckedChangeListener(exclusive);
    }

    /**
     * Checks "normal" (true) or "abnormal" (false), unchecking the other one.
     */
    public void checkOneTrue(boolean normal) {
        mNormalBox.setChecked(normal);
        mAbnormalBox.setChecked(!normal);
    }

    /**
     * True while neither box is checked, i.e. the row is still unanswered.
     */
    public boolean getCheckNoCheck() {
        return !mNormalBox.isChecked() && !mAbnormalBox.isChecked();
    }

    /**
     * Turns the test button into "test again", for a test that already has a result.
     */
    public void setBtnResetStr() {
        mTestButton.setText("重新测试");
    }
}
