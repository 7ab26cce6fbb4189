/*
 * A frameless dialog anchored to the bottom of the screen, with a transparent background. Apart
 * from the gravity and the listener type names, its setup matches the centred dialog. The
 * constructor sends show and dismiss to optional listeners. setContentView saves the content's
 * layout params, and show applies their width and height to the window after the platform has
 * shown it. Because the listener types differ in name, a listener written for one dialog class
 * cannot be given to the other.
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
 * Dialog without title or frame that sits at the bottom of the screen, hosting the content that
 * BottomDialogBuild inflates. The window takes the size of the content's layout params, and
 * show/dismiss are reported to the optional listeners.
 */
public class BottomDialog extends Dialog {

    /**
     * Read each time the show callback fires, so it can be set or replaced at any time; null means
     * nothing is reported.
     */
    private OnBottomDialogShowListener onBottomDialogShowListener;
    private OnBottomDialogDismissListener onBottomDialogDismissListener;
    /**
     * Saved only by the two-argument setContentView. While it is null, show leaves the window at
     * the size it was shown with.
     */
    private ViewGroup.LayoutParams contentParams;

    public BottomDialog(@NonNull Context context) {
        super(context);
        // Must be requested before content is added, which is why it runs in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // BOTTOM pins the window to the lower edge. With a MATCH_PARENT width from
            // contentParams, the content spans the full screen width there.
            window.setGravity(Gravity.BOTTOM);
        }
        super.setOnShowListener(dialog -> {
            if (onBottomDialogShowListener != null) {
                onBottomDialogShowListener.onBottomDialogShow();
            }
        });
        // Takes the Dialog's only dismiss listener slot; a later setOnDismissListener call on this
        // object would replace this forwarding.
        super.setOnDismissListener(dialog -> {
            if (onBottomDialogDismissListener != null) {
                onBottomDialogDismissListener.onBottomDialogDismiss();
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
        super.show();
        Window window = getWindow();
        // Applied after super.show, so these params take effect on every show, not just the first.
        if (window != null && contentParams != null) {
            window.setLayout(contentParams.width, contentParams.height);
        }
    }

    public void isCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void isCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setOnBottomDialogShowListener(OnBottomDialogShowListener listener) {
        onBottomDialogShowListener = listener;
    }

    public void setOnBottomDialogDismissListener(OnBottomDialogDismissListener listener) {
        onBottomDialogDismissListener = listener;
    }

    public interface OnBottomDialogShowListener {
        void onBottomDialogShow();
    }

    public interface OnBottomDialogDismissListener {
        void onBottomDialogDismiss();
    }
}
