/*
 * Stand-in for XPopup (com.github.li-xiaojun:XPopup, not served by any registry here): a popup
 * whose content (its implLayout) is shown in a Dialog window.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Popup view. On the first show() onCreate runs (it inflates getImplLayoutId() into this view, so
 * subclasses look their views up after super.onCreate()); then this view is shown in a dimmed
 * Dialog, placed by getWindowGravity(). getPopupWidth/Height (when above 0) fix its size,
 * getMaxWidth/Height (when above 0) cap it. dismiss() plays the animator's dismiss part, then
 * closes the Dialog; the same popup can be shown again.
 */
public class BasePopupView extends FrameLayout {

    private boolean mCreated;
    private boolean mDismissOnTouchOutside = true;
    private Dialog mDialog;
    private View mImplView;
    private PopupAnimator mAnimator;

    public BasePopupView(Context context) {
        super(context);
    }

    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        mDismissOnTouchOutside = dismissOnTouchOutside;
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        }
    }

    public BasePopupView show() {
        if (!mCreated) {
            mCreated = true;
            onCreate();
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (mDialog.isShowing()) {
            return this;
        }
        mAnimator = getPopupAnimator();
        if (mAnimator != null && mAnimator.targetView == null) {
            mAnimator.targetView = mImplView != null ? mImplView : this;
        }
        mDialog.show();
        if (mAnimator != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    mAnimator.initAnimator();
                    mAnimator.animateShow();
                }
            });
        }
        return this;
    }

    public void dismiss() {
        if (mDialog == null || !mDialog.isShowing()) {
            return;
        }
        if (mAnimator == null) {
            mDialog.dismiss();
            return;
        }
        mAnimator.animateDismiss();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }, Math.max(0, mAnimator.animationDuration));
    }

    /** Inflates the popup's content; subclasses call super first. */
    protected void onCreate() {
        int layoutId = getImplLayoutId();
        if (layoutId != 0 && mImplView == null) {
            mImplView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            addView(mImplView);
        }
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    /** The animation of the content; null shows and hides it at once. */
    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Where the Dialog window sits on the screen. */
    int getWindowGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, getPopupWidth(), getMaxWidth()),
                limit(heightMeasureSpec, getPopupHeight(), getMaxHeight()));
    }

    private static int limit(int spec, int fixed, int max) {
        if (fixed > 0) {
            return MeasureSpec.makeMeasureSpec(fixed, MeasureSpec.EXACTLY);
        }
        if (max > 0) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (mode == MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
            }
            return MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
        return spec;
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this);
        dialog.setCanceledOnTouchOutside(mDismissOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(getWindowGravity());
            window.setLayout(getWindowGravity() == Gravity.BOTTOM
                            ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }
        return dialog;
    }
}
