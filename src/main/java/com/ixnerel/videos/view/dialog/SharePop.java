/*
 * Bottom popup, built on XPopup's BottomPopupView, showing four share actions and a close button
 * from the dialog_invite_share layout. Once the popup is created, initPropView routes every button
 * to onClick, which dispatches on the view id. The WeChat friend and moments actions share the
 * picture file from Resource and leave the popup open. Saving and copying close it, as does the
 * close text.
 */
package com.ixnerel.videos.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.FileUtils;
import com.ixnerel.videos.common.utils.Resource;
import com.ixnerel.videos.common.utils.ShareToolUtil;
import com.ixnerel.videos.common.utils.ToastUtil;

public class SharePop extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    /**
     * Kept apart from the Context because the save action captures this Activity's screen.
     */
    private Activity mActivity;

    public SharePop(@NonNull Context context, Activity activity) {
        super(context);
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Runs after super.onCreate(), which puts the implementation layout in place, so the
        // lookups in initPropView can find their views.
        initPropView();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Nullable
    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_invite_share;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    private void initPropView() {
        TextView closeText = (TextView) findViewById(R.id.close_text);
        View share_wx = (View) findViewById(R.id.rl_share_wx);
        View share_save = (View) findViewById(R.id.rl_share_save);
        View share_pyq = (View) findViewById(R.id.rl_share_pyq);
        View share_link = (View) findViewById(R.id.rl_share_link);

        share_wx.setOnClickListener(this);
        share_save.setOnClickListener(this);
        share_pyq.setOnClickListener(this);
        share_link.setOnClickListener(this);

        closeText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_share_wx:
                // Passes true as the third argument, and the popup stays open afterwards.
                ShareToolUtil.shareWechatFriend(mContext, Resource.getInstance(mContext).getPicFile(), true);
                break;

            case R.id.rl_share_save:
                // Dismisses first, then does the work off the main thread after a 500 ms pause, so
                // the capture is taken after the popup has begun to close.
                dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            // captureScreen grabs mActivity's screen and saveImageToGallery writes
                            // it out; an interruption during the pause skips both steps and the
                            // toast.
                            FileUtils.saveImageToGallery(mContext, FileUtils.captureScreen(mActivity));
                            ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.save_success));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;

            case R.id.rl_share_pyq:
                // Empty text, with the same picture file as the friend share.
                ShareToolUtil.shareWechatMoment(mContext, "", Resource.getInstance(mContext).getPicFile());
                break;

            case R.id.rl_share_link:
                // Copies a fixed download address to the clipboard, then shows a toast and closes
                // the popup.
                DeviceUtils.copyText("https://download.example/apk/app-release.apk");
                ToastUtil.showShortTimeMsg(mContext.getResources().getString(R.string.copy_success));
                dismiss();
                break;

            case R.id.close_text:
                dismiss();
                break;
        }
    }
}
