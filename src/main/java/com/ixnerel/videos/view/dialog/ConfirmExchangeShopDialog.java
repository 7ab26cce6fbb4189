/*
 * Confirms a diamond-priced shop exchange by showing the item, quantity, total cost and the user's
 * available and frozen balance, then collecting a password. The BaseDialogBuild superclass gets
 * the layout from getLayoutRes. ConfirmExchangeShopDialog_ViewBinding assigns the annotated fields
 * and the close handler. setShopData must be called with both beans to fill the views and store
 * the listener. When the password entry reports it is finished, the listener receives the text and
 * the dialog dismisses itself.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BigDecimalUtil;
import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;
import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.view.widget.PassWordEditText;

public class ConfirmExchangeShopDialog extends BaseDialogBuild{
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;

    @BindView(R.id.tv_exchange_count)
    TextView tvChangeCount;

    @BindView(R.id.tv_change_use_diamond)
    TextView tvUseDiamond;

    @BindView(R.id.tv_diamond)
    TextView tvDiamond;

    @BindView(R.id.tv_freeze_diamond)
    TextView tvFreezeDiamond;

    @BindView(R.id.password_set_view)
    PassWordEditText passWordEditText;

    private OnPwdFinishListener onPwdFinishListener;

    public ConfirmExchangeShopDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.iv_close})
    public void onViewClick(View view) {
        // Clears the typed password before dismissing, so no digits are left in the entry view.
        if (view.getId() == R.id.iv_close) {
            passWordEditText.clearContent();
            dismiss();
        }
    }

    @Override
    public void bindView(View view) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_confirm_exchange_shop;
    }

    @Override
    public void initAfter() {
        super.initAfter();
        // The dialog cannot be cancelled by back or an outside touch, so the user leaves it only
        // through the close icon or a finished password.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        passWordEditText.setOnFinishListener(new PassWordEditText.OnFinishListener() {
            @Override
            public void onFinish(String msg) {
                // The clear is posted 100 ms later rather than run now, so it happens after this
                // callback returns; the listener below still receives msg unchanged.
                passWordEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passWordEditText.clearContent();
                    }
                },100);

                if (null != onPwdFinishListener) {
                    onPwdFinishListener.onFinishPassword(msg);
                }
                dismiss();
            }
        });
    }

    public void setShopData(DiamondExchangeDetailBean curExchangeShopBean, int count, UserNoteCaseInfoBean userNoteCaseInfoBean, OnPwdFinishListener finishListener) {
        // If either bean is null, nothing is written, and any listener stored by an earlier call
        // stays in place.
        if (null != curExchangeShopBean && null != userNoteCaseInfoBean) {
            tvShopName.setText(curExchangeShopBean.getTitle());
            tvChangeCount.setText(String.valueOf(count));
            // Total cost is the unit coupon price times count, passed as strings with 2 as the
            // last argument; for example, price "1.5" and count 3 call mul("1.5", "3", 2).
            tvUseDiamond.setText(BigDecimalUtil.mul(curExchangeShopBean.getCouponPrice(), String.valueOf(count), 2));
            tvDiamond.setText(userNoteCaseInfoBean.getCoupon());
            tvFreezeDiamond.setText(userNoteCaseInfoBean.getFreezeCoupon());
            onPwdFinishListener = finishListener;
        }
    }

    public interface OnPwdFinishListener {
        void onFinishPassword(String password);
    }
}
