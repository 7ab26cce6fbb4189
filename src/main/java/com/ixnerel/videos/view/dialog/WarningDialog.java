/*
 * Builds and shows a watering reminder dialog. Builder.create inflates dialog_warning, puts the
 * message in the notice text and wires two buttons. The continue button calls the dialog's OnClick
 * with whether to keep reminding, and the close icon dismisses the dialog. show sizes the window
 * in dp from setParams once the dialog is on screen.
 */
package com.ixnerel.videos.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DimenUtil;

/**
 * 浇水提醒
 */
public class WarningDialog extends Dialog {
    public WarningDialog(Context context) {
        super(context);
        mContext=context;
    }

    /**
     * Callback for the continue button; isRemain is false when the not-today box is ticked.
     */
    public interface OnClick {
        void onWateringClick(boolean isRemain);
    }

    private Context mContext;
    /**
     * Held by this dialog; the Builder's lambdas read it through the dialog they create.
     */
    private OnClick mOnSureClick;

    public void setOnSureClickListener(OnClick listener) {
        this.mOnSureClick = listener;
    }

    /**
     * Sizes are in dp. setParams should be called before show, which converts both values with
     * DimenUtil.dpToPx.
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
        // These window changes come after super.show(), so the transparent background and the dp
        // size apply to the dialog as it is shown.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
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

        /**
         * Returns void, so it cannot sit in a setMessage chain, and it only has an effect if
         * called before create.
         */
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
         * Each call inflates a new view and builds a new dialog; getRootView then returns the
         * latest view.
         */
        public WarningDialog create() {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_warning, null);

            final WarningDialog dialog = new WarningDialog(mContext);
            ImageView ivClose = (ImageView) view.findViewById(R.id.iv_shop_dialog_close);
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_not_remain_today);
            TextView tvNotice = view.findViewById(R.id.tv_warning_str);
            TextView tvContinueOpen = view.findViewById(R.id.tv_continue_watering);
            tvNotice.setText(message);
            // A ticked box gives onWateringClick(false) and an unticked one gives true. The
            // listener must be set on the returned dialog before the user taps continue, and this
            // button does not dismiss the dialog.
            tvContinueOpen.setOnClickListener(v ->
                    dialog.mOnSureClick.onWateringClick(!checkBox.isChecked()));

            ivClose.setOnClickListener(v -> {
                dialog.dismiss();
            });


            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }

        /**
         * Null until create has run.
         */
        public View getRootView() {
            return view;
        }
    }
}
