/*
 * Centered dialog that asks for a phone number. bindView runs from the base constructor; it finds
 * the cancel, confirm and input views by id and attaches their listeners. Confirm checks the text
 * with DataUtils.checkPhoneNumber, and only a passing number reaches the listener before the
 * dialog closes. Cancel clears the input and closes.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.ToastUtil;

public class CYTSBoundPhoneDialog extends BaseDialogBuild {

    private PhoneBoundConfirmListener mListener;
    /**
     * These fields are assigned inside bindView, during the base constructor, so they must keep
     * having no initializer.
     */
    private TextView tvDismiss;
    private TextView tvConfirm;
    private EditText etPhone;
    /**
     * Separate from the base field of the same name and assigned only after super returns, so it
     * is still null while bindView runs. The click handlers read it later, at tap time.
     */
    private Context mContext;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bound_phone;
    }

    public CYTSBoundPhoneDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void bindView(View mConvertView) {
        tvDismiss = mConvertView.findViewById(R.id.tv_cancel);
        tvConfirm = mConvertView.findViewById(R.id.tv_confirm_bound);
        etPhone = mConvertView.findViewById(R.id.et_bound_phone);
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first means a reopened dialog starts with an empty input.
                etPhone.setText("");
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString();
                // An invalid number shows a toast and leaves the dialog open with the typed text
                // kept.
                if (!DataUtils.checkPhoneNumber(phone)) {
                    ToastUtil.showShortTimeMsg(mContext.getString(R.string.phone_error));
                    return;
                }
                // Called without a null check, so setPhoneBoundListener must be called before the
                // user can confirm.
                mListener.onPhoneBoundConfirm(phone);
                dismiss();
            }
        });
    }

    public void setPhoneBoundListener(PhoneBoundConfirmListener listener) {
        mListener = listener;
    }

    public interface PhoneBoundConfirmListener {
        //确认绑定手机号
        void onPhoneBoundConfirm(String data);
    }
}
