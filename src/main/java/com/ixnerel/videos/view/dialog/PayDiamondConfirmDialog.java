/*
 * A diamond-payment confirmation dialog that back and outside taps cannot dismiss; it collects a
 * password through a PassWordEditText. setDialogViewValue fills the title, HTML content and
 * diamond amounts and stores the listener for the finished password. initAfter hooks the field so
 * each completed entry goes to that listener, the keyboard hides and the field clears shortly
 * after. The close button calls an optional close listener and then dismisses.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.view.widget.PassWordEditText;

public class PayDiamondConfirmDialog extends BaseDialogBuild {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_freeze_diamond)
    TextView tvFreezeDiamond;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.password_set_view)
    PassWordEditText passWordEditText;
    /**
     * Set by setDialogViewValue; while it is null, a finished password is only cleared and the
     * keyboard hidden.
     */
    private PassWordFinishListener passWordFinishListener;
    private DialogCloseClickListener dialogCloseClickListener;

    public PayDiamondConfirmDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.dialog_close})
    public void onViewClick(View view) {
        if (view.getId() == R.id.dialog_close) {
            if (dialogCloseClickListener != null) {
                dialogCloseClickListener.dialogClose();
            }
            // Dismiss runs after the close callback, so the callback still sees the dialog
            // showing.
            dismiss();
        }
    }

    @Override
    public void bindView(View v) {

    }

    @Override
    public void initAfter() {
        super.initAfter();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        passWordEditText.setOnFinishListener(new PassWordEditText.OnFinishListener() {
            @Override
            public void onFinish(String content) {
                // Clearing is posted 100 ms later, so the content string is handed to the listener
                // below before the field empties.
                passWordEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passWordEditText.clearContent();
                    }
                }, 100);
                if (passWordFinishListener != null) {
                    passWordFinishListener.viewPwdFinish(content);
                }
                // Hiding the keyboard comes after the listener call, once the entry has been
                // passed on.
                UIUtils.hideInput(mContext, passWordEditText);
            }
        });
    }

    /**
     * Call only after views are bound, since it writes straight into them; each call replaces the
     * earlier password listener.
     */
    public void setDialogViewValue(String title, String content, String diamond, String freezeDiamond, PassWordFinishListener listener) {
        this.passWordFinishListener = listener;
        tvTitle.setText(title);
        // Html.fromHtml renders markup in content, such as bold tags, as styled text.
        tvContent.setText(Html.fromHtml(content));
        tvDiamond.setText(diamond);
        tvFreezeDiamond.setText(freezeDiamond);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay_diamond_confirm;
    }

    public interface PassWordFinishListener {
        void viewPwdFinish(String password);
    }

    public void setDialogCloseClickListener(DialogCloseClickListener dialogCloseClickListener) {
        this.dialogCloseClickListener = dialogCloseClickListener;
    }

    public interface DialogCloseClickListener{
        void dialogClose();
    }

}
