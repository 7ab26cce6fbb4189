/*
 * Callback that passes on the chosen VipFee when VIP opening is selected.
 */
package com.ixnerel.videos.view.adapter;

import com.ixnerel.videos.model.bean.bean.VipFee;

/**
 * Description：开通vip监听
 */

public interface OnOpenVipClickListener {
    void onOpenClickListener(VipFee vipFee);
}
