/*
 * Builds a centered dialog from a layout resource. Each constructor creates a BaseDialog, then
 * inflates and binds the subclass layout. It installs that layout as the content with the given
 * size and then calls initAfter. All of this runs inside the superclass constructor, before a
 * subclass's field initializers and constructor body. Subclass fields filled during binding must
 * therefore have no initializers, or they are overwritten. The other methods forward to the one
 * dialog.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseDialogBuild {
    /**
     * Set first in every constructor because buildViews reads it to inflate the layout.
     */
    protected Context mContext;
    private BaseDialog mDialog;

    public BaseDialogBuild(Context context) {
        mContext = context;
        mDialog = new BaseDialog(mContext);
        // Both sides default to WRAP_CONTENT, so the dialog takes the measured size of the
        // inflated layout.
        mDialog.setContentView(buildViews(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initAfter();
    }

    public BaseDialogBuild(Context context, int width) {
        mContext = context;
        mDialog = new BaseDialog(mContext);
        // Only the width is fixed; the height still follows the content.
        mDialog.setContentView(buildViews(), new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        initAfter();
    }

    public BaseDialogBuild(Context context, int width, int height) {
        mContext = context;
        mDialog = new BaseDialog(mContext);
        mDialog.setContentView(buildViews(), new ViewGroup.LayoutParams(width, height));

        initAfter();
    }

    private View buildViews() {
        View contentView = View.inflate(mContext, getLayoutRes(), null);
        ButterKnife.bind(this, contentView);
        bindView(contentView);

        return contentView;
    }

    public abstract int getLayoutRes();

    public abstract void bindView(View mContentView);

    /**
     * Runs last in every constructor, after the content is set. Overrides can fill bound views
     * here.
     */
    public void initAfter() {}

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void setCancelable(boolean isCancelable) {
        mDialog.isCancelable(isCancelable);
    }

    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        mDialog.isCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    /**
     * 添加dialog显示的监听
     */
    public void setOnDialogShowListener(BaseDialog.OnDialogShowListener onDialogShowListener) {
        mDialog.setOnDialogShowListener(onDialogShowListener);
    }

    /**
     * 添加dialog消失的监听
     */
    public void setOnDialogDismissListener(BaseDialog.OnDialogDismissListener onDialogDismissListener) {
        mDialog.setOnDialogDismissListener(onDialogDismissListener);
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    /**
     * 设置背景变暗程度
     */
    public void setDimAmount(float amount) {
        mDialog.getWindow().setDimAmount(amount);
    }
}
