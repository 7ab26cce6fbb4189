/*
 * Shows a one-button explanation dialog whose text comes from a Builder. The Builder inflates the
 * layout, fills in the message and wires the button to close the dialog and then call the listener
 * stored on the dialog. setOnSureClickListener therefore has to be called on the returned dialog
 * before the button is tapped. The size is set in dp through setParams and applied in show.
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

public class ForestExplainDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Width and height in dp, which stay -1 until setParams runs.
     */
    private int mWidth = -1;
    private int mHeight = -1;

    public ForestExplainDialog(Context context) {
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
         * Each call inflates a fresh view and builds a new dialog. The view is kept for
         * getRootView.
         */
        public ForestExplainDialog create() {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_forest_explain, null);
            ForestExplainDialog dialog = new ForestExplainDialog(mContext);
            ((TextView) view.findViewById(R.id.tv_message)).setText(message);
            TextView tvSure = view.findViewById(R.id.tv_know);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            tvSure.setOnClickListener(v -> {
                dialog.dismiss();
                // The dialog closes before the callback runs. The dialog's listener must be set
                // before the tap, or this throws.
                dialog.mOnSureClick.onSureClick();
            });
            this.view = view;
            return dialog;
        }

        /**
         * Returns null until create has run, and after that the view from the latest create.
         */
        public View getRootView() {
            return view;
        }

    }

    public interface OnSureClick {
        void onSureClick();
    }

    /**
     * Held by this dialog; the Builder's button reads it through the dialog it belongs to.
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
        // This runs on every show, so a setParams call takes effect the next time the dialog is
        // shown. The transparent window background leaves only the layout's own drawing visible.
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(DimenUtil.dpToPx(mContext, mWidth), DimenUtil.dpToPx(mContext, mHeight));
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onClick(View view) {
        // Only the tv_pay_confirm id is forwarded to the listener; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_pay_confirm:
                mOnSureClick.onSureClick();
                break;
            default:
                break;
        }
    }
}
