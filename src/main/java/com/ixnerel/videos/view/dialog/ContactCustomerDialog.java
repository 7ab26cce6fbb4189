/*
 * Shows a contact-support prompt. getLayoutRes names its layout, and bindView wires the close icon
 * to dismiss. It also wires the copy button to put a fixed string on the clipboard through
 * DeviceUtils, show a copy-success toast and dismiss.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.ToastUtil;

/**
 * 联系客服
 */
public class ContactCustomerDialog extends BaseDialogBuild {
    private TextView tvCustomerWeChat;
    private String weChat = "";

    public ContactCustomerDialog(Context context) {
        super(context);
    }

    @Override
    public void bindView(View view) {
        tvCustomerWeChat = view.findViewById(R.id.tv_customer_we_chat);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_copy_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies this string literal, not the text shown in tvCustomerWeChat.
                DeviceUtils.copyText("example-service");
                ToastUtil.showShortTimeMsg(mContext.getString(R.string.copy_success));
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_customer;
    }
}
