/*
 * Goods detail and exchange callbacks built on BaseUserDiamondsView. The exchange and permission
 * pairs share their exact signatures with EntityShopConfirmAddressView, so one class can satisfy
 * both contracts with the same methods.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;

public interface ExchangeGoodsDetailView extends BaseUserDiamondsView {

    void onRequestExchangeShopDetailSuc(DiamondExchangeDetailBean exchangeDetail);

    void onRequestExchangeShopDetailFail(String failInfo);

    void onRequestExchangeShopSuc(String html);

    void onRequestExchangeShopFail(String failInfo);

    void onRequestChangePermissionSuc(String tag);

    void onRequestChangePermissionFail(String failInfo);
}
