/*
 * A permission hint dialog that back and outside taps cannot dismiss, with a cancel button and a
 * yes button. Each tap goes to an optional OnBtnClickListener, and the dialog never dismisses
 * itself, so closing is left to that listener. setContent replaces the message text.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;

public class PermissionPhoneStatusHintDialog extends BaseDialogBuild {

    public PermissionPhoneStatusHintDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.notice_canclebtn, R.id.notice_yesbtn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.notice_canclebtn:
                // With no listener, a tap does nothing and the dialog stays open.
                if (onBtnClickListener != null)
                    onBtnClickListener.onClickCancelBtn();
                break;
            case R.id.notice_yesbtn:
                if (onBtnClickListener != null)
                    onBtnClickListener.onClickYesBtn();
                break;
        }
    }

    @BindView(R.id.notice_yesbtn)
    Button yesbtn;
    @BindView(R.id.notice_canclebtn)
    Button canclebtn;


    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.notice_dialog_permission_phone_status;
    }

    private OnBtnClickListener onBtnClickListener;
    @BindView(R.id.notice_tv2)
    TextView contenttv;

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    @Override
    public void initAfter() {
        super.initAfter();
        // With both flags off, only the two buttons, through the listener, can lead anywhere.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setContent(String content){
        // Writes into a bound view, so call it only after binding.
        contenttv.setText(content);
    }

    public interface OnBtnClickListener {

        void onClickCancelBtn();

        void onClickYesBtn();

    }
}
