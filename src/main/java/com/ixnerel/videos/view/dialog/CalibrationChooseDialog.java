/*
 * Fixed-size centered dialog offering automatic or manual calibration. ButterKnife routes taps on
 * three views to onClick. onClick calls the matching OnChooseClick method and then always
 * dismisses; tv_think only dismisses.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;

public class CalibrationChooseDialog extends BaseDialogBuild {
    public OnChooseClick mClick;

    public CalibrationChooseDialog(Context context, OnChooseClick chooseClick) {
        // The values 280 and 220 pass through UIUtils.dip2px with the context before they become
        // the dialog width and height.
        super(context, UIUtils.dip2px(context,280), UIUtils.dip2px(context,220));
        // Set after super returns, which is fine because taps come only after construction. It is
        // used without a null check, so it must not be null.
        mClick = chooseClick;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_calibration_choose;
    }

    /**
     * Left empty because every view this dialog uses is wired by ButterKnife.
     */
    @Override
    public void bindView(View mContentView) {

    }

    @OnClick ({R.id.tv_auto_calibration, R.id.tv_hand_calibration, R.id.tv_think})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auto_calibration:
                mClick.onAutoCalibration();
                break;
            case R.id.tv_hand_calibration:
                mClick.onHandCalibration();
                break;
            default:
                break;
        }
        dismiss();
    }

    public interface OnChooseClick {
        void onAutoCalibration();

        void onHandCalibration();
    }
}
