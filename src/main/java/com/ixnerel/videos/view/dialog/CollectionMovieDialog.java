/*
 * Shows a prompt whose wired action reports a tap on the go-to-collection text to a
 * caller-supplied OnSureClick. Builder.create() inflates the layout, builds the dialog, attaches a
 * listener that reads the dialog's mOnSureClick only at tap time, and applies the outside-touch
 * setting. The caller then sets the listener and, before show(), the size through setParams.
 * show() reads that size and lays out the window in dp.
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

public class CollectionMovieDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * Held by this instance only. The last setOnSureClickListener call
     * wins, and it must be set before the button is tapped.
     */
    private OnSureClick mOnSureClick;
    /**
     * Sizes in dp, converted in show() by DimenUtil.dpToPx, so setParams(280, 160) asks for a
     * window of dpToPx(280) by dpToPx(160); if setParams is never called, -1 goes through the same
     * conversion.
     */
    private int mWidth = -1, mHeight = -1;

    public CollectionMovieDialog(Context context) {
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
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the window work with the input method, and the
        // transparent background leaves only the inflated layout's own drawing visible.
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
        // Dispatches by view id; any id other than tv_pay_confirm falls through and does nothing.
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
         * Read once in create(), so it must be set before create is called to affect the dialog.
         */
        private boolean isCancelOutside = false;
        private View view;

        public Builder(Context context) {
            mContext = context;
        }

        public void setCancelOutside(boolean cancelOutside) {
            this.isCancelOutside = cancelOutside;
        }

        public CollectionMovieDialog create() {
            // Each create() inflates a fresh view and replaces the one getRootView returns.
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_collection_movie, null);
            final CollectionMovieDialog dialog = new CollectionMovieDialog(mContext);
            TextView tvGoToCollection = (TextView) view.findViewById(R.id.tv_go_collection);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            // Reports through the listener held by this dialog.
            tvGoToCollection.setOnClickListener((v) -> {
                dialog.mOnSureClick.onSureClick();
            });
            return dialog;
        }

        public View getRootView() {
            return view;
        }
    }
}
