/*
 * Refund request outcome: success returns the MineExchangeOrderBean, and failure returns a message
 * String.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;

public interface ApplyRefundView {
    void onUpApplyRefundInfoSuc(MineExchangeOrderBean mineExchangeOrderBean);

    void onUpApplyRefundInfoFail(String failInfo);
}
