/*
 * Bottom sheet for paying a VIP fee. The user picks Alipay or WeChat by tapping either the icon or
 * its row, which swaps the two selection icons and records the channel. The confirm button then
 * passes that channel to the registered OnConfirmPayClick. setData shows the price with a yuan
 * sign, and setPayListener has to be called before confirm is tapped, because the handler calls
 * mListener directly.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.VipFee;

public class VideoVipPayModuleDialog extends BottomDialogBuild {
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    private OnConfirmPayClick mListener;
    /**
     * WeChat stays the channel until the user chooses Alipay; the initial icon states come from
     * the layout, not from code.
     */
    private String mPayChannel = "wechat";

    public VideoVipPayModuleDialog(Context ctx) {
        super(ctx);
    }

    /**
     * data must be non-null; for example, a price of 30 shows as ¥30.
     */
    public void setData(VipFee data) {
        tvPayAmount.setText("¥" + data.getPrice());
    }

    public void setPayListener(OnConfirmPayClick listener) {
        this.mListener = listener;
    }

    @OnClick({R.id.layout_ali_pay, R.id.layout_wechat_pay, R.id.iv_ali, R.id.iv_we_chat, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_ali_pay:
            case R.id.iv_ali:
                ivWeChat.setImageResource(R.drawable.icon_pay_channel_normal);
                ivAli.setImageResource(R.drawable.icon_pay_channel_select);
                // "zfb" and "wechat" are the exact strings handed to payClick.
                mPayChannel = "zfb";
                break;
            case R.id.iv_we_chat:
            case R.id.layout_wechat_pay:
                ivWeChat.setImageResource(R.drawable.icon_pay_channel_select);
                ivAli.setImageResource(R.drawable.icon_pay_channel_normal);
                mPayChannel = "wechat";
                break;
            case R.id.tv_confirm:
                // Confirm neither dismisses the dialog nor resets the choice; the listener decides
                // what happens next.
                mListener.payClick(mPayChannel);
                break;
        }
    }

    public interface OnConfirmPayClick {
        void payClick(String channel);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_video_vip_pay_module;
    }

}
