/*
 * Adds address loading, an exchange request and an exchange permission check by goods id to the
 * user diamond calls.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.req.ExchangeDiamondShopReq;

public interface EntityShopConfirmAddressPresenter extends BaseUserDiamondsPresenter {
    void getAddressData();
    void requestExchangeShop(ExchangeDiamondShopReq req);
    void requestCheckExchangeGoodsPermission(int id);
}
