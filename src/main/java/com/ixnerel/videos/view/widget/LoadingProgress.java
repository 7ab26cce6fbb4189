/*
 * Builds a spinner dialog through the nested Builder: setMessage and setCancelOutside store
 * options, and create inflates the dialog_loading layout, fills or hides its message and returns a
 * new, unshown dialog on each call.
 */
package com.ixnerel.videos.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnerel.videos.R;

/**
 * The loading dialog: a spinner with a message.
 */
public class LoadingProgress extends Dialog {

    public LoadingProgress(Context context) {
        super(context);
    }

    public static class Builder {
        private Context mContext;
        private boolean isCancelOutside = false;
        private String message;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.isCancelOutside = cancelOutside;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingProgress create() {
            // Inflated with no parent view, so layout_ attributes on the layout's root are not
            // applied.
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
            TextView tvMessage = view.findViewById(R.id.tv_loading_message);
            tvMessage.setText(message);
            // A null message hides the text line and leaves only the spinner; an empty string
            // keeps the line visible but blank.
            tvMessage.setVisibility(message == null ? View.GONE : View.VISIBLE);
            LoadingProgress dialog = new LoadingProgress(mContext);
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            if (dialog.getWindow() != null) {
                // Clears the default dialog background so only the inflated layout's own drawing
                // is visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
