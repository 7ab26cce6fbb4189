/*
 * A fixed 280 by 145 dp confirmation dialog that back and outside taps cannot dismiss. Its two
 * buttons report to the listener given through setPositiveClickListener: one to confirm, one to
 * hold off.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;

public class OpenVipDialog extends BaseDialogBuild {

    public OpenVipDialog(Context context) {
        // dip2px converts the dp sizes to pixels for the dialog's width and height.
        super(context, UIUtils.dip2px(context, 280.0F), UIUtils.dip2px(context, 145.0F));
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay_confim;
    }


    @Override
    public void initAfter() {
        super.initAfter();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.tv_pay_confirm, R.id.tv_think})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_think:
                // With no listener set, the think branch does nothing.
                if(null != mListener){
                    mListener.onClickThink();
                }
                break;
            case R.id.tv_pay_confirm:
                mListener.onClick();
                break;
        }
    }

    public interface OnClickListener {
        void onClick();
        void onClickThink();
    }

    /**
     * Set through setPositiveClickListener, it receives both button callbacks.
     */
    private OnClickListener mListener;

    public void setPositiveClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

}
