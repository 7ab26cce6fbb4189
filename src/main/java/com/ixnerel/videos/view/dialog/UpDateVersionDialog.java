/*
 * Presents an app update prompt with scrollable release notes, a download button, a close icon, a
 * progress bar and an error line. setUpDateContent fills the notes and decides whether the close
 * icon shows. A confirm tap notifies OnDownLoadBtnClickListener and switches the dialog into its
 * downloading state. The caller then drives setMax or updateProgress and updateDownLoadError, and
 * every progress update hides an error shown before.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BigDecimalUtil;
import com.ixnerel.videos.model.bean.bean.AppBean;

public class UpDateVersionDialog extends BaseDialogBuild {
    public void setOnDownLoadBtnClickListener(OnDownLoadBtnClickListener onDownLoadBtnClickListener) {
        this.onDownLoadBtnClickListener = onDownLoadBtnClickListener;
    }

    private OnDownLoadBtnClickListener onDownLoadBtnClickListener;
    @BindView(R.id.tv_confirm_update)
    TextView tvConfirmUpdate;
    @BindView(R.id.iv_cancel_update)
    ImageView ivCancelUpdate;
    @BindView(R.id.tv_update_content)
    TextView tvUpdateContent;
    @BindView(R.id.update_progress)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.tv_error_tip)
    TextView tvError;
    private String downApkUrl;


    /**
     * The dialog only reports the confirm tap through this interface; it starts no download
     * itself.
     */
    public interface OnDownLoadBtnClickListener {
        void onClickDownLoad();
    }

    public UpDateVersionDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_update;
    }

    @Override
    public void bindView(View v) {

    }

    @OnClick({R.id.iv_cancel_update, R.id.tv_confirm_update})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel_update:
                dismiss();
                break;
            // After the callback, the button shows the updating text and the close icon is hidden.
            // With cancel disabled in initAfter, nothing in the dialog then lets the user close it
            // during the download.
            case R.id.tv_confirm_update:
                if (onDownLoadBtnClickListener != null) {
                    onDownLoadBtnClickListener.onClickDownLoad();
                }

                tvConfirmUpdate.setText(mContext.getString(R.string.updating));
                ivCancelUpdate.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    public void setMax(long max,long progress){
        // Long.intValue narrows to int, so values above Integer.MAX_VALUE wrap around; callers
        // must keep max and progress within int range.
        numberProgressBar.setMax(Long.valueOf(max).intValue());
        numberProgressBar.setProgress(Long.valueOf(progress).intValue());

        tvError.setVisibility(View.GONE);
    }

    @Override
    public void initAfter() {
        super.initAfter();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Lets long release notes scroll inside the fixed text view.
        tvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvError.setVisibility(View.GONE);
        numberProgressBar.setProgress(0);
    }

    public void setUpDateContent(String apkUrl, AppBean versionDesc) {
        // A null bean returns early and leaves the stored URL, notes and close icon as they were.
        if (versionDesc == null) {
            return;
        }
        this.downApkUrl = apkUrl;
        tvUpdateContent.setText(versionDesc.getVersionDesc());
        tvError.setVisibility(View.GONE);
        // Only a value of 1 hides the close icon; 0 or any other value shows it.
        if (versionDesc.getMandatoryUpDate() == 1) {
            ivCancelUpdate.setVisibility(View.GONE);
        } else {
            ivCancelUpdate.setVisibility(View.VISIBLE);
        }
    }

    public void updateProgress(float  kb,long progress,long maxValue ) {
        numberProgressBar.setMax(Long.valueOf(maxValue).intValue());
        numberProgressBar.setProgress(Long.valueOf(progress).intValue());
        // The button reads as the updating string followed by kb after BigDecimalUtil.formatValue
        // has formatted it.
        tvConfirmUpdate.setText(mContext.getString(R.string.updating)+ BigDecimalUtil.formatValue(String.valueOf(kb)));
        if (tvError.getVisibility()==View.VISIBLE){
            tvError.setVisibility(View.GONE);
        }
    }

    public void updateDownLoadError(){
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(mContext.getString(R.string.net_error));
    }


}
