/*
 * Backs a diamond screen. Each public method sends one request through UserDataApi, OtherApi or
 * ShopApi. It then passes the result, or only the failure's message, to a matching success or fail
 * method of the UserDiamondsView. The methods share no state apart from the view reference and
 * need no call order, so each can be called on its own and more than once. A callback that arrives
 * while mView is null is dropped, and no result reaches the screen.
 */
package com.ixnerel.videos.presenter.impl;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.net.api.OtherApi;
import com.ixnerel.videos.common.net.api.ShopApi;
import com.ixnerel.videos.common.net.api.UserDataApi;
import com.ixnerel.videos.model.bean.bean.BannerBean;
import com.ixnerel.videos.model.bean.bean.DiamondBean;
import com.ixnerel.videos.model.bean.bean.DiamondExchangeDetailBean;
import com.ixnerel.videos.model.bean.bean.MyException;
import com.ixnerel.videos.model.bean.bean.Order;
import com.ixnerel.videos.model.bean.bean.User;
import com.ixnerel.videos.model.bean.bean.WechatResultBean;
import com.ixnerel.videos.model.bean.req.CheckUserReq;
import com.ixnerel.videos.model.bean.req.DiamondOrderReq;
import com.ixnerel.videos.model.bean.resp.SystemConfigResp;
import com.ixnerel.videos.presenter.UserNoteCasePresenter;
import com.ixnerel.videos.view.activity.view.UserDiamondsView;

import java.util.List;

/**
 * Extends BaseUserDiamondsPresenterImpl, whose constructor gets the same view. The methods below
 * add the diamond, banner, user, order and config requests on top of it.
 */
public class UserNoteCasePresenterImpl extends BaseUserDiamondsPresenterImpl<UserDiamondsView> implements UserNoteCasePresenter {

    /**
     * View reference kept here as well as the one passed to the base class. It is set once in the
     * constructor and read by every callback below.
     */
    private UserDiamondsView mView;

    public UserNoteCasePresenterImpl(UserDiamondsView userNoteCaseView) {
        super(userNoteCaseView);
        mView = userNoteCaseView;
    }

    @Override
    public void requestDiamondRechargeData() {
        // On success the list goes to the view exactly as received. On failure only e.getMessage()
        // is passed, so the view never sees the exception itself.
        UserDataApi.requestDiamondRechargeData(new OnHttpFinishListener<List<DiamondBean>>() {
            @Override
            public void onSuccess(List<DiamondBean> diamondRechargeBeans) {
                if (mView != null) {
                    mView.onRequestDiamondRechargeSuc(diamondRechargeBeans);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestDiamondRechargeFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestDiamondBanner() {
        // Same pattern as the recharge request, but the banner entries come from OtherApi.
        OtherApi.getDiamondBannerList(new OnHttpFinishListener<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> bannerBeans) {
                if (mView != null) {
                    mView.onRequestBannerSuc(bannerBeans);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestBannerFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestDiamondExchangeData() {
        // Exchange items come from ShopApi, unlike the recharge packages, which come from
        // UserDataApi.
        ShopApi.requestDiamondExchangeData(new OnHttpFinishListener<List<DiamondExchangeDetailBean>>() {
            @Override
            public void onSuccess(List<DiamondExchangeDetailBean> goodsBeans) {
                if (mView != null) {
                    mView.onRequestDiamondExChangeSuc(goodsBeans);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestDiamondExChangeFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestUserDataInfo(String userId) {
        // userId is wrapped in a CheckUserReq because UserDataApi.checkUser takes a request
        // object, not a bare id.
        CheckUserReq checkUserReq = new CheckUserReq();
        checkUserReq.setUserId(userId);
        UserDataApi.checkUser(checkUserReq, new OnHttpFinishListener<User>() {
            @Override
            public void onSuccess(User user) {
                if (mView != null) {
                    mView.onRequestUserInfoSuc(user);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestUserInfoFail(e.getMessage());
                }
            }
        });
    }

    @Override
    public void requestCreateRechargeOrder(DiamondOrderReq recharge, String payMode) {
        // payMode is matched case-sensitively. "ZFB" creates a plain Order and "wx" creates an
        // Order carrying a WechatResultBean. Any other value, for example "WX", sends nothing and
        // calls no view method. A null payMode throws NullPointerException on this line.
        if (payMode.equals("ZFB")) {
            UserDataApi.requestCreateRechargeOrder(recharge, new OnHttpFinishListener<Order>() {
                @Override
                public void onSuccess(Order order) {
                    if (mView != null) {
                        mView.onCreateRechargeZFBOrderSuc(order);
                    }
                }

                @Override
                public void onFail(MyException e) {
                    if (mView != null) {
                        // Failure handling is shared by both pay modes: each reports through
                        // onRequestCreateRechargeOrderFail with just the message text.
                        mView.onRequestCreateRechargeOrderFail(e.getMessage());
                    }
                }
            });
        } else if (payMode.equals("wx")){
            // The WeChat branch uses its own API call, whose Order is typed with WechatResultBean.
            // Its success goes to onCreateRechargeWXOrderSuc rather than the ZFB callback.
            UserDataApi.requestCreateRechargeWXOrder(recharge, new OnHttpFinishListener<Order<WechatResultBean>>() {
                @Override
                public void onSuccess(Order<WechatResultBean> orderOrder) {
                    if (mView != null) {
                        mView.onCreateRechargeWXOrderSuc(orderOrder);
                    }
                }

                @Override
                public void onFail(MyException e) {
                    if (mView != null) {
                        mView.onRequestCreateRechargeOrderFail(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void requestSystemConfig() {
        // The SystemConfigResp is handed to the view whole. This presenter does not read or keep
        // any of its values.
        OtherApi.requestSystemConfig(new OnHttpFinishListener<SystemConfigResp>() {
            @Override
            public void onSuccess(SystemConfigResp systemConfigResp) {
                if (mView != null) {
                    mView.onRequestSysConfigSuc(systemConfigResp);
                }
            }

            @Override
            public void onFail(MyException e) {
                if (mView != null) {
                    mView.onRequestSysConfigFail(e.getMessage());
                }
            }
        });
    }


}
