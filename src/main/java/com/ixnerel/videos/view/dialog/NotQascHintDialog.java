/*
 * A notice dialog that cannot be cancelled, with a message and two buttons. initAfter disables
 * back-key and outside-touch dismissal and fills in the default texts. Both buttons only forward
 * to an optional listener, so closing the dialog is up to that listener.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;

public class NotQascHintDialog extends BaseDialogBuild {

    private OnBtnClickListener onBtnClickListener;
    @BindView(R.id.notice_canclebtn)
    Button canclebtn;
    @BindView(R.id.notice_yesbtn)
    Button yesbtn;
    @BindView(R.id.notice_tv2)
    TextView contenttv;

    /**
     * Optional. If it is not set, taps on either button do nothing.
     */
    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener{
        void onClickYesBtn();
        void onClickCancelBtn();
    }


    public NotQascHintDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.notice_canclebtn,R.id.notice_yesbtn})
    public void onViewClick(View v){
        switch (v.getId()){
           case R.id.notice_canclebtn:
               if(onBtnClickListener != null){
                   onBtnClickListener.onClickCancelBtn();
               }
               break;
           case R.id.notice_yesbtn:
               if(onBtnClickListener != null){
                   onBtnClickListener.onClickYesBtn();
               }
               break;
        }
    }

    @Override
    public void initAfter() {
        super.initAfter();
        // Both calls are needed: the first blocks the back key, and the second blocks touches
        // outside the window.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        contenttv.setText(R.string.device_not_qasc);
        yesbtn.setText(R.string.renew_load);
        canclebtn.setText(R.string.exit);
    }

    /**
     * initAfter writes the default message, so text set here before initAfter runs would be
     * replaced.
     */
    public void setContent(String content){
        contenttv.setText(content);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.notice_dialog_not_qasc;
    }

    @Override
    public void bindView(View v) {

    }
}
