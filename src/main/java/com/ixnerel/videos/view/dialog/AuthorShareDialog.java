/*
 * Shows a bottom sheet of share actions. The two share rows report codes 1 and 2 to the listener,
 * the link row copies the stored URL and shows a toast, and cancel closes the sheet. Whatever was
 * tapped, a dismiss is then posted to the tapped view, so the sheet closes after the handler
 * returns.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.ToastUtil;

public class AuthorShareDialog extends BottomDialogBuild {
    private OnShareBtnClickListener onShareBtnClickListener;
    /**
     * Set through setShareCopyUrl; if it is never set, the copy action passes null to
     * DeviceUtils.copyText.
     */
    private String shareUrl;

    public void setOnShareBtnClickListener(OnShareBtnClickListener onShareBtnClickListener) {
        this.onShareBtnClickListener = onShareBtnClickListener;
    }

    public AuthorShareDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.rl_share_wx, R.id.rl_share_pyq,R.id.rl_share_link, R.id.tv_cancel})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share_wx://微信
                if (onShareBtnClickListener != null) {
                    onShareBtnClickListener.onClickShareBtn(1);
                }
                break;
            case R.id.rl_share_pyq://朋友圈
                if (onShareBtnClickListener != null) {
                    onShareBtnClickListener.onClickShareBtn(2);
                }
                break;
            case R.id.rl_share_link://复制链接
                    // Unlike the share rows, this needs no listener, so it works even when none is
                    // set.
                    DeviceUtils.copyText(shareUrl);
                    ToastUtil.showShortTimeMsg(mContext.getResources().getString(R.string.copy_success));
                break;
            case R.id.tv_cancel://取消
                // Cancel closes at once, and the dismiss posted below runs afterwards as well.
                dismiss();
                break;
        }
        // Posting delays the close until this click has been handled, so the listener call above
        // finishes while the sheet is still showing.
        v.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }


    public void setShareCopyUrl(String shareCopyUrl) {
        shareUrl = shareCopyUrl;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_author_share;
    }

    public interface OnShareBtnClickListener {
        void onClickShareBtn(int type);
    }
}
