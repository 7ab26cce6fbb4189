/*
 * Shows a non-cancelable dialog with a tip message and cancel and sure buttons, with views bound
 * by ButterKnife from dialog_tip_sure_cancel. Callers pick a setData overload to fill the texts
 * and store the listeners. Both button taps go through onViewClick, which dismisses the dialog and
 * then calls the matching stored listener. setData writes to the bound views, so it only works
 * once binding has run.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;

/**
 * 提示语句、取消、确定对话框
 */

public class TipSureCancelDialog extends BaseDialogBuild {

    /**
     * Called after a sure tap has dismissed the dialog; when null, the tap only dismisses.
     */
    private View.OnClickListener mOnSureClickListener;
    private View.OnClickListener mOnCancelClickListener;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_tip_sure_cancel;
    }

    /**
     * width is passed unchanged to the base dialog constructor.
     */
    public TipSureCancelDialog(Context context, int width) {
        super(context, width);
    }


    @Override
    public void bindView(View v) {

    }

    /**
     * Dismissing before the callback means a listener that opens another dialog does so after this
     * one has closed.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(view);
                }
                break;
            case R.id.tv_sure:
                dismiss();
                if (mOnSureClickListener != null) {
                    mOnSureClickListener.onClick(view);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the cancel listener and both button captions as they were, so cancel only dismisses
     * unless an earlier call stored a listener.
     */
    public void setData(String tip, View.OnClickListener onClickListener) {
        mTvTip.setText(tip);
        mOnSureClickListener = onClickListener;
    }
    /**
     * Button captions stay as the layout or an earlier call set them; only the tip and the two
     * listeners change.
     */
    public void setData(String tip, View.OnClickListener onSureClickListener, View.OnClickListener onCancelClickListener) {
        mTvTip.setText(tip);
        mOnSureClickListener = onSureClickListener;
        mOnCancelClickListener = onCancelClickListener;
    }

    /**
     * @param tip              提示语句
     * @param cancelStr        取消按钮文案
     * @param sureStr          确定按钮文案
     * @param onSureClickListener  确定按钮点击事件
     */
    public void setData(String tip,
                        String cancelStr, String sureStr, View.OnClickListener onSureClickListener) {
        mTvTip.setText(tip);
        // The tip is parsed as HTML, so "<b>Delete</b>?" shows a bold word; this Spanned replaces
        // the plain text set just above.
        Spanned text = Html.fromHtml(tip);
        mTvTip.setText(text);
        mTvCancel.setText(cancelStr);
        mTvSure.setText(sureStr);
        mOnSureClickListener = onSureClickListener;
    }

    /**
     * @param tip              提示语句
     * @param cancelStr        取消按钮文案
     * @param sureStr          确定按钮文案
     * @param onSureClickListener  确定按钮点击事件
     * @param onCancelClickListener  取消按钮点击事件
     */
    public void setData(String tip,
                        String cancelStr, String sureStr, View.OnClickListener onSureClickListener, View.OnClickListener onCancelClickListener) {
        mTvTip.setText(tip);
        Spanned text = Html.fromHtml(tip);
        mTvTip.setText(text);
        mTvCancel.setText(cancelStr);
        mTvSure.setText(sureStr);
        mOnSureClickListener = onSureClickListener;
        mOnCancelClickListener = onCancelClickListener;
    }

    @Override
    public void initAfter() {
        super.initAfter();
        // Blocks back-press and outside-tap dismissal, so the buttons are the only way to close
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
