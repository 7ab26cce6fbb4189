/*
 * Youth-mode prompt: one button opens YouthOpenCloseActivity and closes the dialog, and the other
 * only closes it. The constructors pass their size arguments through to BaseDialogBuild unchanged.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.protection_model.YouthOpenCloseActivity;

public class YouthDialog extends BaseDialogBuild {


    public YouthDialog(Context ctx, int width, int height) {
        super(ctx, width, height);
    }

    public YouthDialog(Context ctx, int width) {
        super(ctx, width);
    }

    public YouthDialog(Context ctx) {
        super(ctx);
    }

    @OnClick({R.id.tv_know,R.id.tv_open_youth_model})
    public void onClick(View view) {
        int i = view.getId();
        // Starts the activity from the dialog's context before dismissing, so the dialog closes as
        // the new screen opens.
        if (i == R.id.tv_open_youth_model) {
            Intent intent = new Intent(mContext, YouthOpenCloseActivity.class);
            mContext.startActivity(intent);
            dismiss();

        } else if (i == R.id.tv_know) {
            dismiss();

        }
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_youth;
    }
}
