/*
 * Adds user data, system config, diamond exchange and recharge data, recharge order creation and
 * banner requests to the user diamond calls.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.req.DiamondOrderReq;

public interface UserNoteCasePresenter extends BaseUserDiamondsPresenter {
    void requestUserDataInfo(String userId);
    void requestSystemConfig();
    void requestDiamondExchangeData();
    void requestDiamondRechargeData();
    /**
     * Needs both the order request and a separate channel id string.
     */
    void requestCreateRechargeOrder(DiamondOrderReq req,String channelId);
    void requestDiamondBanner();
}
