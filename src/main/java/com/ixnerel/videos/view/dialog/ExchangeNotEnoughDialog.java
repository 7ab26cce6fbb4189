/*
 * Tells the user an exchange cannot go ahead and offers two ways forward. Builder.create()
 * inflates the not-enough layout, shows the text given to setTips, and wires five controls. The
 * close icon and the acknowledge text only dismiss. The two status texts each start an activity
 * from the builder's context and then dismiss. setParams before show() picks the window size in
 * dp.
 */
package com.ixnerel.videos.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DimenUtil;
import com.ixnerel.videos.view.activity.forest_model.ForestHomeActivity;
import com.ixnerel.videos.view.activity.forest_model.ForestTaskActivity;

public class ExchangeNotEnoughDialog extends Dialog {
    private Context mContext;
    /**
     * Converted with DimenUtil.dpToPx in show(); if setParams is never called, -1 is what gets
     * converted.
     */
    private int mWidth = -1, mHeight = -1;

    public ExchangeNotEnoughDialog(Context context) {
        super(context);
        mContext = context;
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

    public static class Builder {
        private        Context mContext;
        /**
         * Read once in create(), so set it before calling create.
         */
        private boolean isCancelOutside = false;
        private View    view;
        private String  tipsString;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTips(String tips) {
            this.tipsString = tips;
            return this;
        }

        public void setCancelOutside(boolean cancelOutside) {
            this.isCancelOutside = cancelOutside;
        }

        public ExchangeNotEnoughDialog create() {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange_not_enough, null);
            final ExchangeNotEnoughDialog dialog = new ExchangeNotEnoughDialog(mContext);
            TextView tvTips = view.findViewById(R.id.tv_tips);
            TextView tvTipsStatus1 = view.findViewById(R.id.tv_tips_status1);
            TextView tvTipsStatus2 = view.findViewById(R.id.tv_tips_status2);
            ImageView ivClose = view.findViewById(R.id.iv_shop_dialog_close);
            TextView tvKnow = view.findViewById(R.id.tv_know);

            // If setTips was never called, null is passed and tv_tips shows empty text.
            tvTips.setText(tipsString);

            ivClose.setOnClickListener((v) -> {
                dialog.dismiss();
            });
            tvKnow.setOnClickListener((v) -> {
                dialog.dismiss();
            });
            // Built once per create() and reused on every tap; it carries the boolean extra
            // needSignIn set to true.
            Intent intent = new Intent(mContext, ForestHomeActivity.class);
            intent.putExtra("needSignIn", true);
            tvTipsStatus1.setOnClickListener((v) -> {
                // The activity is started before the dialog dismisses, from the builder's context;
                // a context that is not an Activity needs a new-task flag on the intent to start
                // one.
                mContext.startActivity(intent);
                dialog.dismiss();
            });

            // The second status text opens the task screen with no extras.
            Intent intent2 = new Intent(mContext, ForestTaskActivity.class);
            tvTipsStatus2.setOnClickListener((v) -> {
                mContext.startActivity(intent2);
                dialog.dismiss();
            });


            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isCancelOutside);

            return dialog;
        }

        public View getRootView() {
            return view;
        }
    }
}
