/*
 * Builds a bottom dialog by the same steps as the centered builder, but over a BottomDialog. Each
 * constructor creates the dialog and inflates the subclass layout. It binds the layout's
 * ButterKnife fields and clicks, sets it as content with the given size, then calls initAfter.
 * There is no bindView hook, so subclasses rely on @BindView and @OnClick alone. Binding runs
 * before subclass field initializers, so bound subclass fields must stay without initializers. The
 * remaining methods forward to the single BottomDialog.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BottomDialogBuild {
    //dialog本身
    private BottomDialog mDialog;
    //上下文
    protected Context mContext;

    public BottomDialogBuild(Context context) {
        mContext = context;
        mDialog = new BottomDialog(mContext);
        // The width defaults to MATCH_PARENT, so the sheet spans the full width while its height
        // follows the layout.
        mDialog.setContentView(buildViews(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Runs after binding, so overrides can already use their @BindView fields.
        initAfter();
    }

    public BottomDialogBuild(Context context, int width) {
        mContext = context;
        mDialog = new BottomDialog(mContext);
        mDialog.setContentView(buildViews(), new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        initAfter();
    }

    public BottomDialogBuild(Context context, int width, int height) {
        mContext = context;
        mDialog = new BottomDialog(mContext);
        mDialog.setContentView(buildViews(), new ViewGroup.LayoutParams(width, height));

        initAfter();
    }

    /**
     * The null parent drops the root's XML size attributes; the constructor's LayoutParams set the
     * size instead.
     */
    private View buildViews() {
        View contentView = View.inflate(mContext, getLayoutRes(), null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * 弹框布局layout res
     */
    public abstract int getLayoutRes();

    /**
     * 初始化绑定数据之后的调用方法
     */
    public void initAfter() {

    }

    /**
     * 显示弹框
     */
    public void show() {
        mDialog.show();
    }

    /**
     * 关闭弹框
     */
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * 是否可以通过dialog按键返回
     */
    public void setCancelable(boolean isCancelable) {
        mDialog.isCancelable(isCancelable);
    }

    /**
     * 是否可以点击dialog外部销毁
     */
    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        mDialog.isCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    /**
     * 添加dialog显示的监听
     */
    public void setOnBottomDialogShowListener(BottomDialog.OnBottomDialogShowListener onBottomDialogShowListener) {
        mDialog.setOnBottomDialogShowListener(onBottomDialogShowListener);
    }

    /**
     * 添加dialog消失的监听
     */
    public void setOnBottomDialogDismissListener(BottomDialog.OnBottomDialogDismissListener onBottomDialogDismissListener) {
        mDialog.setOnBottomDialogDismissListener(onBottomDialogDismissListener);
    }

    /**
     * 判断dialog是否显示
     */
    public boolean isShow() {
        return mDialog.isShowing();
    }
}
