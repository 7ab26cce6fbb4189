/*
 * Builds two pieces of UI: an app-update dialog and a help PopupWindow placed beside an anchor
 * view. Confirming the dialog deletes any file already at PathConstanst.APK_LOCATION and starts
 * DownAPKService with the download URL. The dialog inflates dialog_update, fills in the update
 * text, wires the confirm and close controls, and then shows a fixed-size window. The popup
 * measures its content before showing so it can be offset by its own width from the anchor.
 */
package com.ixnerel.videos.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.constanst.PathConstanst;
import com.ixnerel.videos.service.DownAPKService;
import com.ixnerel.videos.view.widget.LoadingProgress;

import java.io.File;

/**
 * Each call builds its own dialog and progress views as locals, so no dialog outlives the
 * context it was created with through this class.
 */
public class DialogUtils {

    public static void updateDialog(Context context, String url, String content) {

        LoadingProgress mLoadingProgress = new LoadingProgress.Builder(context)
                .setCancelOutside(false)
                .setMessage(context.getString(R.string.app_loading))
                .create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        TextView mTvUpdate = view.findViewById(R.id.tv_confirm_update);
        ImageView mIvCcancel = view.findViewById(R.id.iv_cancel_update);
        TextView tvUpdateContent = view.findViewById(R.id.tv_update_content);
        NumberProgressBar upDateProgressBar = view.findViewById(R.id.update_progress);
        // Confirm dismisses the dialog first and removes any earlier file at the APK path before
        // the service starts. It then passes the URL under the key "apk_url".
        mTvUpdate.setOnClickListener(v -> {
            alertDialog.dismiss();
            ToastUtil.showShortTimeMsg(context.getString(R.string.app_loading));

            String path = PathConstanst.APK_LOCATION;
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            final Intent intent = new Intent(context, DownAPKService.class);
            //传递apk下载地址
            intent.putExtra("apk_url", url);
            context.startService(intent);

        });

        tvUpdateContent.setText(content);
        mIvCcancel.setOnClickListener(v -> alertDialog.dismiss());
        // Touching outside does not cancel the dialog. The transparent window background lets the
        // inflated layout's own background show.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.getWindow().setContentView(view);
        alertDialog.show();
        // The size, 275 by 380 dp converted to pixels, is set only after show().
        alertDialog.getWindow().setLayout(DimenUtil.dpToPx(context, 275), DimenUtil.dpToPx(context, 380));
    }

    public static void showHelpPopupWindow(Context mContext, int rid, View parentView) {
        View contentView = LayoutInflater.from(mContext).inflate(rid, null);
        final PopupWindow mPopWindow = new PopupWindow(mContext);

        mPopWindow.setContentView(contentView);
        // The content is measured before showing so that its width is known for the x offset
        // below.
        mPopWindow.getContentView().measure(
                UIUtils.makeDropDownMeasureSpec(mPopWindow.getWidth()),
                UIUtils.makeDropDownMeasureSpec(mPopWindow.getHeight()));
        // A negative x offset of the full measured width moves the popup by its own width from the
        // anchor's start edge, which Gravity.START selects for alignment.
        int offsetX = -mPopWindow.getContentView().getMeasuredWidth();

        //点击外部取消
        mPopWindow.setOutsideTouchable(true);
        //设置背景是为了点击外部区域，和按返回键的时候 PopupWindow 会消失
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        PopupWindowCompat.showAsDropDown(mPopWindow, parentView, offsetX, 0, Gravity.START);
    }
}
