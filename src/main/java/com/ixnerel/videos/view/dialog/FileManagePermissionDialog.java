/*
 * Shows a fixed-size dialog built from the dialog_file_manage_permission layout. When a listener
 * is set, a tap on its confirm button calls that listener and then closes the dialog.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;

public class FileManagePermissionDialog extends BaseDialogBuild {

    public FileManagePermissionDialog(Context context) {
        super(context, UIUtils.dip2px(context, 280), UIUtils.dip2px(context, 160));
        this.context = context;
    }

    private Context context;

    @Override
    public void bindView(View dialogView) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_file_manage_permission;
    }


    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        // With no listener set, a tap on confirm neither calls back nor closes the dialog.
        if (listener != null) {
            listener.onClick();
            dismiss();
        }
    }

    private OnClickListener listener;

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    public interface OnClickListener {
        void onClick();
    }


}
