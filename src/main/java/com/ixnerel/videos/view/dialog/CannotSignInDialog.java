/*
 * Notice dialog with a message and two buttons. ButterKnife fills the three text views during the
 * base constructor, and initAfter then sets their texts from string resources. onClick either only
 * dismisses, or dismisses and asks AppManagerUtil to return to MainActivity.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.view.activity.MainActivity;

public class CannotSignInDialog extends BaseDialogBuild{

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_know)
    TextView tvKnow;

    public CannotSignInDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_test_notice;
    }

    @Override
    public void bindView(View mContentView) {

    }

    @Override
    public void initAfter() {
        // initAfter runs inside the base constructor after binding, so the three fields are
        // already set here.
        super.initAfter();
        tvClose.setText(mContext.getString(R.string.dismiss));
        tvKnow.setText(mContext.getString(R.string.watch_video));
        tvMessage.setText(mContext.getString(R.string.watch_video_desc));
    }

    @OnClick({R.id.tv_close, R.id.tv_know})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_know:
                // Dismissed before the navigation call, so the dialog is already closing when the
                // activity change starts.
                dismiss();
                AppManagerUtil.getAppManager().returnToActivity(MainActivity.class);
                break;
            default:
                break;
        }
    }
}
