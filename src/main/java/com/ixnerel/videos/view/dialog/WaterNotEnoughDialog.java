/*
 * Tells the user there is not enough water. Builder.create inflates dialog_water_not_enough and
 * lets the know button and the close icon dismiss the dialog. It also makes the status-2 tip text
 * open ForestTaskActivity. show applies a dp size from setParams after the window is shown.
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
import com.ixnerel.videos.view.activity.forest_model.ForestTaskActivity;

/**
 * 浇水提醒
 */
public class WaterNotEnoughDialog extends Dialog {
    public WaterNotEnoughDialog(Context context) {
        super(context);
        mContext=context;
    }


    private Context mContext;


    /**
     * These dp values are converted on show, so set them with setParams before calling show.
     */
    private int mWidth = -1;
    private int mHeight = -1;

    public void setParams(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public void show() {
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Sizing after super.show() makes the dp size and transparent background apply to the
        // window as displayed.
        getWindow().setLayout(DimenUtil.dpToPx(mContext, mWidth), DimenUtil.dpToPx(mContext, mHeight));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public static class Builder {
        private Context mContext;
        private String message;
        private View view;
        private boolean isCancelOutside = false;

        public void setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
        }

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call inflates a fresh layout and dialog, and getRootView then returns that latest
         * view.
         */
        public WaterNotEnoughDialog create() {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_water_not_enough, null);

            final WaterNotEnoughDialog dialog = new WaterNotEnoughDialog(mContext);
            ImageView ivClose = (ImageView) view.findViewById(R.id.iv_shop_dialog_close);
            View tvKnow = view.findViewById(R.id.tv_know);
            tvKnow.setOnClickListener(v ->
                    dialog.dismiss());

            TextView tvForestTask = (TextView) view.findViewById(R.id.tv_tips_status2);

            // One Intent is built per create and reused for every tap; it is started from the
            // Builder's context.
            Intent intent = new Intent(mContext, ForestTaskActivity.class);
            // Opening the task screen leaves this dialog showing; only the know button and the
            // close icon dismiss it.
            tvForestTask.setOnClickListener(v -> {
                mContext.startActivity(intent);
            });

            ivClose.setOnClickListener(v -> {
                dialog.dismiss();
            });


            // Uses the flag as set before create; the default false keeps the dialog open on
            // outside taps.
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }

        public View getRootView() {
            return view;
        }
    }
}
