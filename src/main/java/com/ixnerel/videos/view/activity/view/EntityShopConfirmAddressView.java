/*
 * Address selection and exchange callbacks built on BaseUserDiamondsView: address list, exchange
 * request and exchange permission, each as a success and failure pair. The exchange success passes
 * an HTML String rather than a bean.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.AddressBean;

import java.util.List;

public interface EntityShopConfirmAddressView extends BaseUserDiamondsView {
    void onAddressDataSuc(List<AddressBean> addressRespList);

    void onAddressDataFail(String failInfo);

    void onRequestExchangeShopSuc(String html);

    void onRequestExchangeShopFail(String failInfo);

    void onRequestChangePermissionSuc(String tag);

    void onRequestChangePermissionFail(String failInfo);
}
