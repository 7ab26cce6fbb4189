/*
 * Connects a ChoosePayChannelDialog to its layout. The constructor looks up two status images and
 * the total-price text by resource id and stores them in the dialog's fields. It then sends clicks
 * on the WeChat row, the Alipay row and the confirm button to the dialog's single onClick(View),
 * which must tell them apart by view id. The three clickable views are kept here so unbind() can
 * detach their listeners and null the dialog's fields; a second unbind() throws.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ChoosePayChannelDialog_ViewBinding implements Unbinder {
    private ChoosePayChannelDialog target;

    /**
     * Kept only so unbind can remove the click listener from each view.
     */
    private View viewWechatPay;
    private View viewAliPay;
    private View viewConfirmPay;

    public ChoosePayChannelDialog_ViewBinding(final ChoosePayChannelDialog target, View source) {
        this.target = target;

        View view;
        target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_choose_pay_channel_status_weichat, "field 'ivWechat'", ImageView.class);
        target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_choose_pay_channel_status_ali, "field 'ivAli'", ImageView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // A required lookup throws if the id is absent from source, and the description string
        // names the bound member in that message.
        view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "method 'onClick'");
        viewWechatPay = view;
        // The debouncing listener ignores further clicks until the re-enable it posts after each
        // click has run, so a fast double tap on a row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ali_pay, "method 'onClick'");
        viewAliPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "method 'onClick'");
        viewConfirmPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChoosePayChannelDialog target = this.target;
        // Nulling target before anything else makes a second unbind fail at this check instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWechat = null;
        target.ivAli = null;
        target.tvTotalPrice = null;

        viewWechatPay.setOnClickListener(null);
        viewWechatPay = null;
        viewAliPay.setOnClickListener(null);
        viewAliPay = null;
        viewConfirmPay.setOnClickListener(null);
        viewConfirmPay = null;
    }
}
