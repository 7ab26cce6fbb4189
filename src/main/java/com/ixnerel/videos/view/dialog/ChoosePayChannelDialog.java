/*
 * Bottom sheet for choosing one of two payment channels and confirming. The two-argument
 * constructor chains to the one-argument one, then shows the price and marks channel 1 as
 * selected. onClick switches the channel between 1 and 2 and swaps the two selection icons.
 * Confirm passes the current channel to the listener. Nothing in this class dismisses the sheet.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;

public class ChoosePayChannelDialog extends BottomDialogBuild{
    /**
     * This initializer runs after the base constructor has bound the views, so the selection
     * starts at 1. That matches the icons set by the two-argument constructor.
     */
    private int channel = 1;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    private String totalPrice;

    public ChoosePayChannelDialog(Context context, String price) {
        this(context);
        totalPrice = price;
        // For example, a price of "9.90" shows as "¥ 9.90"; the string is neither formatted nor
        // checked.
        tvTotalPrice.setText("¥ "+totalPrice);
        ivWechat.setBackgroundResource(R.drawable.icon_circle_select);
        ivAli.setBackgroundResource(R.drawable.icon_circle_normal);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_choose_pay_channel;
    }

    /**
     * Used alone, this constructor leaves the price text and both icons as the layout defines
     * them, while channel is still 1.
     */
    public ChoosePayChannelDialog(Context context) {
        super(context);
    }

    @BindView(R.id.iv_choose_pay_channel_status_weichat)
    ImageView ivWechat;
    @BindView(R.id.iv_choose_pay_channel_status_ali)
    ImageView ivAli;
    private OnConfirmPayClickListener mListener;

    @Override
    public void initAfter() {
        super.initAfter();
    }

    @OnClick({R.id.ll_wechat_pay, R.id.ll_ali_pay, R.id.tv_confirm_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat_pay:
                channel = 1;
                // The icons always mirror channel: the selected drawable goes on the chosen row
                // and the normal one on the other.
                ivWechat.setBackgroundResource(R.drawable.icon_circle_select);
                ivAli.setBackgroundResource(R.drawable.icon_circle_normal);
                break;
            case R.id.ll_ali_pay:
                channel = 2;
                ivWechat.setBackgroundResource(R.drawable.icon_circle_normal);
                ivAli.setBackgroundResource(R.drawable.icon_circle_select);
                break;
            case R.id.tv_confirm_pay:
                // Called without a null check, so a listener must be set before the user can
                // confirm. The sheet stays open unless the listener closes it.
                mListener.onConfirmClick(channel);
                break;
        }
    }

    public void setOnConfirmClickListener(OnConfirmPayClickListener listener) {
        mListener = listener;
    }

    public interface OnConfirmPayClickListener {
        void onConfirmClick(int payChannel);
    }
}
