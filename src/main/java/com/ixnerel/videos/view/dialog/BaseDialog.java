/*
 * A centred dialog with no title and a transparent window background. The constructor sends the
 * platform's show and dismiss callbacks to two optional listeners. The two-argument setContentView
 * saves the content's layout params, and show then sizes the window from them. Listeners and
 * content can be set in any order before show, because both callbacks read the listener fields
 * only when they fire.
 */
package com.ixnerel.videos.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Centred dialog without title or frame, hosting the content that BaseDialogBuild inflates. The
 * window takes the size of the content's layout params, and show/dismiss are reported to the
 * optional listeners.
 */
public class BaseDialog extends Dialog {

    /**
     * Read when the show callback fires, not when it is set, so a listener set after construction
     * still gets called; null means nothing is reported.
     */
    private OnDialogShowListener onDialogShowListener;
    private OnDialogDismissListener onDialogDismissListener;
    /**
     * Set only by the two-argument setContentView. If content is set any other way this stays
     * null, and show keeps the window's own size.
     */
    private ViewGroup.LayoutParams contentParams;

    public BaseDialog(@NonNull Context context) {
        super(context);
        // The no-title feature has to be requested before any content is added, so it is done here
        // rather than in setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
        // This uses the Dialog's single show listener slot. Calling setOnShowListener on this
        // object would replace the forwarding, so callers should use setOnDialogShowListener
        // instead.
        super.setOnShowListener(dialog -> {
            if (onDialogShowListener != null) {
                onDialogShowListener.onDialogShow();
            }
        });
        super.setOnDismissListener(dialog -> {
            if (onDialogDismissListener != null) {
                onDialogDismissListener.onDialogDismiss();
            }
        });
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentParams = params;
    }

    @Override
    public void show() {
        // setLayout runs after super.show so the saved params replace the size the window was
        // shown with. For example, MATCH_PARENT by WRAP_CONTENT gives a full-width window that is
        // as tall as its content.
        super.show();
        Window window = getWindow();
        if (window != null && contentParams != null) {
            window.setLayout(contentParams.width, contentParams.height);
        }
    }

    /**
     * Despite the "is" prefix, this sets whether the back key cancels the dialog; it returns
     * nothing.
     */
    public void isCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void isCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setOnDialogShowListener(OnDialogShowListener listener) {
        onDialogShowListener = listener;
    }

    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        onDialogDismissListener = listener;
    }

    public interface OnDialogShowListener {
        void onDialogShow();
    }

    public interface OnDialogDismissListener {
        void onDialogDismiss();
    }
}
