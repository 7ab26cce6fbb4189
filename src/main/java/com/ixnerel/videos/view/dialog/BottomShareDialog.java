/*
 * Bottom sheet with share, copy-link, collect and report actions. Taps on six views all reach
 * onViewClick. It passes share, collect and report to the registered listener as an int code and
 * copies a fixed link itself. It then always posts a dismissal. setCollectedImage lets the caller
 * show the collected state in the icon and label.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.ToastUtil;

public class BottomShareDialog extends BottomDialogBuild {

    public void setOnShareBtnClickListener(OnShareBtnClickListener onShareBtnClickListener) {
        this.onShareBtnClickListener = onShareBtnClickListener;
    }

    private OnShareBtnClickListener onShareBtnClickListener;
    @BindView(R.id.iv_collect)
    ImageView ivCollected;
    @BindView(R.id.tv_collect)
    TextView tvCollect;

    public BottomShareDialog(Context context) {
        super(context);
    }

    /**
     * true shows the collected icon with the success text; false shows the plain icon with the
     * collect label. Call it after construction, once the bound fields are set.
     */
    public void setCollectedImage(boolean isCollected) {
        ivCollected.setImageResource(isCollected ? R.drawable.icon_collected_svg : R.drawable.icon_collect_svg);
        tvCollect.setText(isCollected ? mContext.getString(R.string.Word_collectsuccess) : mContext.getString(R.string.collect));
    }

    @OnClick({R.id.rl_share_wx, R.id.rl_share_pyq, R.id.rl_share_link, R.id.ll_collect, R.id.ll_report, R.id.tv_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            //微信好友
            case R.id.rl_share_wx:
                // The listener is optional; without one, a tap only closes the sheet.
                if (null != onShareBtnClickListener) {
                    onShareBtnClickListener.onClickShareBtn(1);
                }
                break;
            case R.id.rl_share_pyq:
                if (null != onShareBtnClickListener) {
                    onShareBtnClickListener.onClickShareBtn(2);
                }
                break;
            //复制链接
            case R.id.rl_share_link:
                // Copying is handled here and never reaches the listener.
                DeviceUtils.copyText("http://www.videoapp.example/");
                ToastUtil.showShortTimeMsg(mContext.getResources().getString(R.string.copy_success));
                break;
            //收藏
            case R.id.ll_collect:
                if (null != onShareBtnClickListener) {
                    onShareBtnClickListener.onClickShareBtn(3);
                }
                break;
            //举报
            case R.id.ll_report:
                if (null != onShareBtnClickListener) {
                    onShareBtnClickListener.onClickShareBtn(4);
                }
                break;
            default:
                break;
        }
        // Runs after every branch, cancel included, so the sheet always closes. Posting defers the
        // close until the current click, including the listener call, has finished. For cancel,
        // dismiss is called both directly and from this posted run.
        view.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_share;
    }


    /**
     * Codes passed: 1 and 2 for the two share targets, 3 for collect and 4 for report. Copy-link
     * produces no code.
     */
    public interface OnShareBtnClickListener {
        //1:微信好友， 2：朋友圈 ，3：收藏， 4：举报
        void onClickShareBtn(int type);
    }
}
