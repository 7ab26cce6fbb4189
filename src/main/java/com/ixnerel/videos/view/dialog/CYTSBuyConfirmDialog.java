/*
 * Centered dialog offering a jump to VipActivity. bindView wires cancel to a plain dismiss. It
 * wires the jump button to start VipActivity, clear App.NEED_SUBSCRIBE, notify the optional
 * listener and then dismiss.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.personal_model.VipActivity;

public class CYTSBuyConfirmDialog extends BaseDialogBuild {

    private ConfirmClickListener mListener;
    private TextView tvDismiss;
    private TextView tvJump;
    /**
     * Shadows the base field and is assigned after super returns. That is early enough, because
     * only click handlers read it.
     */
    private Context mContext;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_buy_confirm;
    }

    public CYTSBuyConfirmDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnConfirmClick(ConfirmClickListener listener) {
        mListener = listener;
    }

    @Override
    public void bindView(View mConvertView) {
        tvDismiss = mConvertView.findViewById(R.id.tv_cancel);
        tvJump = mConvertView.findViewById(R.id.tv_jump);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor's context starts the activity. The intent sets no
                // FLAG_ACTIVITY_NEW_TASK, so that context should be an Activity.
                Intent vip = new Intent(mContext, VipActivity.class);
                mContext.startActivity(vip);
                // Cleared before the listener runs, so the listener already sees the flag as
                // false.
                App.NEED_SUBSCRIBE = false;
                if (mListener != null) {
                    mListener.onConfirmClick();
                }
                dismiss();
            }
        });
    }

    public interface ConfirmClickListener {
        void onConfirmClick();
    }
}
