/*
 * Shows a non-cancelable dialog with a title, a tip, and cancel and sure buttons bound by
 * ButterKnife. Several setData overloads fill different subsets of texts, listeners, HTML mode and
 * button colors. Both taps go through onViewClick, which dismisses the dialog first and then runs
 * the stored listener for that button, if any. Fields an overload does not touch keep the values
 * from the layout or from an earlier call.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;

/**
 * 标题、提示语句、取消、确定对话框
 */

public class TitleSureCancelDialog extends BaseDialogBuild {

    /**
     * A null sure or cancel listener makes the matching button only dismiss the dialog.
     */
    private View.OnClickListener mOnSureClickListener;
    private View.OnClickListener mOnCancelClickListener;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    public TitleSureCancelDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_title_sure_cancel;
    }


    @Override
    public void bindView(View v) {

    }

    /**
     * Listeners run after dismiss, so they may open a follow-up dialog.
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

    public void setData(String tip, View.OnClickListener onClickListener) {
        mTvTip.setText(tip);
        mOnSureClickListener = onClickListener;
    }

    /**
     * Unlike the five-, seven- and nine-argument overloads, tip comes before title here, so
     * swapping the arguments puts each text in the other view.
     */
    public void setData(String tip,String title, View.OnClickListener onClickListener) {
        mTvTip.setText(tip);
        mTvTitle.setText(title);
        mOnSureClickListener = onClickListener;
    }

    /**
     * Leaves the title and both captions unchanged.
     */
    public void setData(String tip, View.OnClickListener onSureClickListener, View.OnClickListener onCancelClickListener) {
        mTvTip.setText(tip);
        mOnSureClickListener = onSureClickListener;
        mOnCancelClickListener = onCancelClickListener;
    }

    /**
     * @param title            标题
     * @param tip              提示语句
     * @param cancelStr        取消按钮文案
     * @param sureStr          确定按钮文案
     * @param onSureClickListener  确定按钮点击事件
     */
    public void setData(String title,
                        String tip,
                        String cancelStr, String sureStr, View.OnClickListener onSureClickListener) {
        // The tip ends up as parsed HTML; the plain setText on the next line is replaced right
        // after.
        mTvTitle.setText(title);
        mTvTip.setText(tip);
        Spanned text = Html.fromHtml(tip);
        mTvTip.setText(text);
        mTvCancel.setText(cancelStr);
        mTvSure.setText(sureStr);
        mOnSureClickListener = onSureClickListener;
    }

    /**
     * @param title            标题
     * @param tip              提示语句
     * @param cancelStr        取消按钮文案
     * @param sureStr          确定按钮文案
     * @param onSureClickListener  确定按钮点击事件
     * @param onCancelClickListener  取消按钮点击事件
     * @param showHtmlContent  显示html文案
     */
    public void setData(String title, String tip,
                        String cancelStr, String sureStr,
                        View.OnClickListener onSureClickListener,
                        View.OnClickListener onCancelClickListener, boolean showHtmlContent) {
        mTvTitle.setText(title);
        mTvCancel.setText(cancelStr);
        mTvSure.setText(sureStr);
        mOnSureClickListener = onSureClickListener;
        mOnCancelClickListener = onCancelClickListener;
        // HTML tips are left-aligned and plain ones centered. Gravity is set on every call, so
        // reusing the dialog with a different flag switches the alignment too.
        if (showHtmlContent){
            Spanned text = Html.fromHtml(tip);
            mTvTip.setText(text);
            mTvTip.setGravity(Gravity.LEFT);
        }else {
            mTvTip.setText(tip);
            mTvTip.setGravity(Gravity.CENTER);
        }
    }
    /**
     * @param title            标题
     * @param tip              提示语句
     * @param cancelStr        取消按钮文案
     * @param sureStr          确定按钮文案
     * @param onSureClickListener  确定按钮点击事件
     * @param onCancelClickListener  取消按钮点击事件
     * @param showHtmlContent  显示html文案
     * @param sureColor        确定按钮文字颜色
     * @param cancelColor      取消按钮文字颜色
     */
    public void setData(String title, String tip,
                        String cancelStr, String sureStr,
                        View.OnClickListener onSureClickListener,
                        View.OnClickListener onCancelClickListener, boolean showHtmlContent,int sureColor,int cancelColor) {
        mTvTitle.setText(title);
        mTvCancel.setText(cancelStr);
        mTvSure.setText(sureStr);
        // sureColor and cancelColor are color values, for example 0xFFFF0000 for opaque red, not
        // resource ids, because setTextColor(int) takes a resolved color.
        mTvSure.setTextColor(sureColor);
        mTvCancel.setTextColor(cancelColor);
        mOnSureClickListener = onSureClickListener;
        mOnCancelClickListener = onCancelClickListener;
        if (showHtmlContent){
            Spanned text = Html.fromHtml(tip);
            mTvTip.setText(text);
            mTvTip.setGravity(Gravity.LEFT);
        }else {
            mTvTip.setText(tip);
            mTvTip.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void initAfter() {
        super.initAfter();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
