/*
 * Reports a video upload in a non-cancelable dialog. startUpLoad resets the texts and sets the
 * bar's maximum. updateProgress then moves the bar and the percentage, and updateProgressFinish
 * switches to the success text.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixnerel.videos.R;

/**
 * 上传视频进度对话框
 */
public class UpLoadVideoProgressDialog extends BaseDialogBuild {

    @BindView(R.id.tv_up_status)
    TextView tvUpStatus;
    @BindView(R.id.progress)
    NumberProgressBar progress;
    @BindView(R.id.tv_cur_progress)
    TextView tvCurProgress;
    @BindView(R.id.tv_cur_size)
    TextView tvCurSize;
    @BindView(R.id.tv_total_size)
    TextView tvTotalSize;

    public UpLoadVideoProgressDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_up_video_progress;
    }

    @Override
    public void bindView(View v) {

    }

    /**
     * Progress is zeroed before the new maximum is applied; this is the only place the bar's
     * maximum is set.
     */
    public void startUpLoad(String totalSize, int total) {
        tvUpStatus.setText(mContext.getString(R.string.up_ing));
        tvCurProgress.setText("0%");
        tvCurSize.setText("0");
        tvTotalSize.setText("/" + totalSize);
        progress.setProgress(0);
        progress.setMax(total);
    }

    /**
     * 上传中
     */
    public void updateProgress(long curPro, long total, String curSize) {
        tvUpStatus.setText(mContext.getString(R.string.up_ing));
        // Example: curPro 250 and total 1000 give (250*100)/1000 = 25%. Integer division
        // truncates, and a total of 0 throws ArithmeticException. total only feeds this label; the
        // bar measures curPro against the maximum set in startUpLoad.
        tvCurProgress.setText((int) ((curPro * 100) / total) + "%");
        tvCurSize.setText(curSize);
        progress.setProgress((int) curPro);
    }

    /**
     * 上传完成
     */
    public void updateProgressFinish(String curSize, String totalSize) {
        // Only the texts change; the bar keeps the value from the last updateProgress call.
        tvUpStatus.setText(mContext.getString(R.string.up_suc));
        tvCurProgress.setText("100%");
        tvCurSize.setText(curSize);
        tvTotalSize.setText("/" + totalSize);
    }


    @Override
    public void initAfter() {
        super.initAfter();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
