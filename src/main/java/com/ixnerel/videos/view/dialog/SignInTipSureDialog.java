/*
 * Confirmation dialog built on BaseDialogBuild from the dialog_sign_tip layout, with a tip line
 * and a sure button. The sure button dismisses the dialog and then runs the caller's listener, if
 * one was given. initAfter turns off closing by the back key and by outside taps.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnerel.videos.R;

public class SignInTipSureDialog extends BaseDialogBuild {

    private TextView mTvTip;
    private TextView mTvSure;
    private View.OnClickListener mOnClickListener;

    public SignInTipSureDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        mTvTip = view.findViewById(R.id.tv_tip);
        mTvSure = view.findViewById(R.id.tv_sure);

        view.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so the listener runs with the dialog already
                // dismissed.
                SignInTipSureDialog.this.dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * mTvTip is assigned only in bindView, so setData needs bindView to have run first; this form
     * keeps the button text from the layout.
     */
    public void setData(String tip, View.OnClickListener onClickListener) {
        mTvTip.setText(tip);
        mOnClickListener = onClickListener;
    }

    public void setData(String tip, String sureTip, View.OnClickListener onClickListener) {
        mTvTip.setText(tip);
        mTvSure.setText(sureTip);
        mOnClickListener = onClickListener;
    }

    @Override
    public void initAfter() {
        super.initAfter();

        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sign_tip;
    }

}
