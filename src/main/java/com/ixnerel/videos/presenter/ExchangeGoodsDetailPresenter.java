/*
 * Adds exchange, goods detail and exchange permission calls, the last two keyed by an int id, to
 * the user diamond calls.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.req.ExchangeDiamondShopReq;

public interface ExchangeGoodsDetailPresenter extends BaseUserDiamondsPresenter {
    void requestExchangeShop(ExchangeDiamondShopReq req);
    void requestExchangeGoodsDetail(int id);
    void requestCheckExchangeGoodsPermission(int id);
}
