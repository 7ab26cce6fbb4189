/*
 * Callbacks for a diamond screen, extending BaseUserDiamondsView. They report user info, exchange
 * details, recharge options, banners and system config, each as a success and failure pair.
 * Creating a recharge order has two success callbacks, one for each order kind, but a single
 * shared failure callback.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.DiamondBean;
import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;
import com.ixnerel.videos.model.bean.bean.Order;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.resp.SystemConfigResp;

import java.util.List;

public interface UserDiamondsView extends BaseUserDiamondsView {
    void onRequestUserInfoSuc(User user);

    void onRequestUserInfoFail(String message);

    void onRequestDiamondExChangeSuc(List<DiamondExchangeDetailBean> data);

    void onRequestDiamondExChangeFail(String message);

    void onRequestDiamondRechargeSuc(List<DiamondBean> data);

    void onRequestDiamondRechargeFail(String message);

    void onRequestCreateRechargeOrderFail(String message);

    void onCreateRechargeZFBOrderSuc(Order data);

    /**
     * This order is typed with WechatResultBean as its payload, while the ZFB callback above takes
     * the raw Order type.
     */
    void onCreateRechargeWXOrderSuc(Order<WechatResultBean> data);


    void onRequestBannerSuc(List<BannerBean> data);

    void onRequestBannerFail(String message);

    void onRequestSysConfigSuc(SystemConfigResp data);

    void onRequestSysConfigFail(String message);
}
