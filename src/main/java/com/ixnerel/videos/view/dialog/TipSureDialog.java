/*
 * Shows a non-cancelable tip dialog with a single sure button, finding its two text views by hand
 * in bindView rather than through ButterKnife. A sure tap dismisses the dialog and then calls the
 * listener stored by the latest setData call.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnerel.videos.R;

/**
 * 提示、确定对话框
 */
public class TipSureDialog extends BaseDialogBuild {

    private TextView mTvTip;
    private TextView mTvSure;

    public TipSureDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_tip_sure;
    }

    /**
     * Receives the inflated layout; the fields must be assigned here because both setData
     * overloads write to them.
     */
    @Override
    public void bindView(View v) {
        mTvTip = (TextView) v.findViewById(R.id.tv_tip);
        mTvSure = (TextView) v.findViewById(R.id.tv_sure);
        v.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }


    private View.OnClickListener mOnClickListener;

    /**
     * @param tip              提示语句
     * @param onClickListener sure点击事件
     */
    public void setData(String tip, View.OnClickListener onClickListener) {
        // This overload keeps the sure button's caption from the layout.
        mTvTip.setText(tip);
        mOnClickListener = onClickListener;
    }

    public void setData(String tip, String sureText, View.OnClickListener onClickListener) {
        mTvTip.setText(tip);
        mTvSure.setText(sureText);
        mOnClickListener = onClickListener;
    }

    @Override
    public void initAfter() {
        super.initAfter();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
