/*
 * The order list callbacks are mandatory, while the confirm-receipt pair has empty default bodies,
 * so a screen that never confirms receipt need not implement it.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;
import com.ixnerel.videos.model.bean.resp.MineExchangeOrderResp;

public interface MineExchangeOrderView {

    void onRequestOrderDataSuc(MineExchangeOrderResp orderRespList);

    void onRequestOrderDataFail(String failInfo);

    default void onRequestConfirmReceiverOrderSuc(MineExchangeOrderBean orderRespList) {
    }

    default void onRequestConfirmReceiverOrderFail(String failInfo) {
    }


}
