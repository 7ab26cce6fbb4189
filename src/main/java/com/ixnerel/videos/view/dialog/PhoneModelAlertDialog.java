/*
 * A 280 by 160 dp alert whose confirm button closes it.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;

public class PhoneModelAlertDialog extends BaseDialogBuild {

    public PhoneModelAlertDialog(Context context) {
        super(context, UIUtils.dip2px(context, 280.0F), UIUtils.dip2px(context, 160.0F));
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_phone_model_alert;
    }


    @OnClick(R.id.tv_confirm)
    public void onClick(View view) {
        // Only tv_confirm is registered, so every call here dismisses.
        dismiss();
    }
}
