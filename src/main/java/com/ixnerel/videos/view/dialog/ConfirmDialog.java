/*
 * Builds a two-button confirmation prompt. Builder collects the message and the two button
 * captions, and create() inflates the pay-confirm layout, writes those texts and wires the
 * buttons. The negative button closes the dialog, and the positive one calls the dialog's
 * OnSureClick, which the caller must set on the returned dialog. setParams before show() picks the
 * window size in dp. show() then clears the input-method flag, makes the background transparent
 * and applies that size.
 */
package com.ixnerel.videos.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DimenUtil;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Each ConfirmDialog holds its own listener. The last setOnSureClickListener call on it
     * wins, and it must be set before the confirm button is tapped.
     */
    private OnSureClick mOnSureClick;
    /**
     * Read only in show(); with setParams(300, 180) the window is laid out at dpToPx(300) by
     * dpToPx(180), and without setParams, -1 is what gets converted.
     */
    private int mWidth = -1, mHeight = -1;

    public ConfirmDialog(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * 设置监听
     */
    public void setOnSureClickListener(OnSureClick onSureClick) {
        mOnSureClick = onSureClick;
    }

    /**
     * 设置宽高
     */
    public void setParams(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public void show() {
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setLayout(DimenUtil.dpToPx(mContext, mWidth), DimenUtil.dpToPx(mContext, mHeight));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Matches tv_pay_confirm by id; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.tv_pay_confirm:
                mOnSureClick.onSureClick();
                break;
            default:
                break;
        }
    }

    public interface OnSureClick {
        void onSureClick();
    }

    public static class Builder {
        private        Context mContext;
        /**
         * Read in create(), so changing it afterwards does not affect a dialog already built.
         */
        private boolean isCancelOutside = false;
        private View view;
        private String message;
        private String positiveString;
        private String negativeString;

        public Builder(Context context) {
            mContext = context;
        }

        public void setCancelOutside(boolean cancelOutside) {
            this.isCancelOutside = cancelOutside;
        }

        /**
         * These setters return the builder for chaining; setCancelOutside returns nothing, so it
         * must be its own statement.
         */
        public ConfirmDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ConfirmDialog.Builder setPositiveString(String positiveString) {
            this.positiveString = positiveString;
            return this;
        }

        public ConfirmDialog.Builder setNegativeString(String negativeString) {
            this.negativeString = negativeString;
            return this;
        }

        /**
         * Strings never set are passed to setText as null, which a TextView shows as empty text.
         */
        public ConfirmDialog create() {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_confim, null);
            final ConfirmDialog dialog = new ConfirmDialog(mContext);
            TextView tvThink = (TextView) view.findViewById(R.id.tv_think);
            TextView tvPayConfirm = (TextView) view.findViewById(R.id.tv_pay_confirm);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            // The negative caption goes on tv_think, the positive on tv_pay_confirm and the
            // message on tv_content.
            tvThink.setText(negativeString);
            tvPayConfirm.setText(positiveString);
            tvContent.setText(message);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            // The confirm button only notifies the dialog's listener and leaves the dialog open, so
            // the caller closes it if needed.
            tvPayConfirm.setOnClickListener((v) -> {
                dialog.mOnSureClick.onSureClick();
            });
            tvThink.setOnClickListener((v) -> {
                // Within the prompt, only the negative button closes the dialog.
                dialog.dismiss();
            });
            return dialog;
        }

        /**
         * Returns the view inflated by the latest create(), or null if create has not been called.
         */
        public View getRootView() {
            return view;
        }
    }
}
