/*
 * Shows a two-button dialog with a text field, built through a Builder that sets the field's hint
 * and the two button labels. Both buttons only call the OnSureClick stored on the dialog. Neither
 * button closes it, so the listener decides when to dismiss. The callbacks carry no text, so the
 * entered value has to be read from the et_input view inside getRootView.
 */
package com.ixnerel.videos.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DimenUtil;

public class InputDialog extends Dialog {
    private Context mContext;
    /**
     * Width and height in dp, applied on show, which stay -1 until setParams runs.
     */
    private int mWidth = -1;
    private int mHeight = -1;

    public InputDialog(Context context) {
        super(context);
        mContext = context;
    }


    public static class Builder {
        private Context mContext;
        private String negativeString;
        private String positiveString;
        private String message;
        private View view;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            mContext = context;
        }


        public void setCancelOutside(boolean cancelOutside) {
            isCancelOutside = cancelOutside;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Sets the label of the tv_pay_confirm button; setNegativeString labels tv_think.
         */
        public Builder setPositiveString(String positiveString) {
            this.positiveString = positiveString;
            return this;
        }

        public Builder setNegativeString(String negativeString) {
            this.negativeString = negativeString;
            return this;
        }

        /**
         * Each call inflates a fresh view and builds a new dialog. The message becomes the field's
         * hint rather than its text, so the field starts out empty.
         */
        public InputDialog create() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);
            InputDialog dialog = new InputDialog(mContext);
            TextView tvSure = view.findViewById(R.id.tv_pay_confirm);
            TextView tvCancel = view.findViewById(R.id.tv_think);
            EditText etInput = view.findViewById(R.id.et_input);
            tvCancel.setText(negativeString);
            tvSure.setText(positiveString);
            etInput.setHint(message);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            tvSure.setOnClickListener(v -> {
                dialog.mOnSureClick.onSureClick();
            });
            tvCancel.setOnClickListener(v -> {
                dialog.mOnSureClick.onCancelClick();
            });
            this.view = view;
            return dialog;
        }

        /**
         * Null before the first create. After that it returns the view from the latest create,
         * which holds et_input.
         */
        public View getRootView() {
            return view;
        }

    }

    public interface OnSureClick {
        void onSureClick();

        void onCancelClick();

    }

    /**
     * Held by this dialog; the Builder's buttons read it through the dialog they belong to. A tap
     * before it is set throws.
     */
    private OnSureClick mOnSureClick;

    public void setOnSureClickListener(OnSureClick onSureClickListener) {
        mOnSureClick = onSureClickListener;
    }

    public void setParams(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    @Override
    public void show() {
        // This is applied on every show, so a setParams call takes effect the next time the dialog
        // is shown. The transparent window background leaves only the layout's drawing visible.
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(DimenUtil.dpToPx(mContext, mWidth), DimenUtil.dpToPx(mContext, mHeight));
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


}
