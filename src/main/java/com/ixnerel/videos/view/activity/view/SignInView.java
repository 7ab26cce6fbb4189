/*
 * Callbacks that report the results of sign-in and lucky-draw requests to the screen that
 * implements them. Each request has a success method that takes the parsed response or list, and a
 * failure method that takes a message. An implementation therefore handles both outcomes for every
 * request it starts. The requests cover configuration, signed dates, signing in, draw data, own
 * prizes, draw results, winner lists and the user sign-in data.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.MyPrizeBean;
import com.ixnerel.videos.model.bean.bean.PrizeResultBean;
import com.ixnerel.videos.model.bean.bean.PrizeWinnerBean;
import com.ixnerel.videos.model.bean.resp.LuckyDrawPrizeResp;
import com.ixnerel.videos.model.bean.resp.SignInConfigResp;
import com.ixnerel.videos.model.bean.resp.UserSignInResp;

import java.util.List;

/**
 * Because it extends BaseUserDiamondsView, an implementation also receives that interface's
 * callbacks next to the sign-in ones.
 */
public interface SignInView extends BaseUserDiamondsView {

    /**
     * 获取配置数据失败
     */
    void getConfigDataFail(String message);

    /**
     * 获取配置数据成功
     */
    void getConfigDataSuc(SignInConfigResp signInConfigResp);

    /**
     * 获取已签到日期失败
     */
    void getSignDateFail(String message);

    /**
     * 获取已签到日期成功
     */
    void getSignDateSuccess(List<Integer> dates);


    /**
     * 完成签到失败
     */
    void signFail(String message);

    /**
     * 完成签到成功
     */
    void signSuccess(String message);


    /**
     * 获取抽奖数据失败
     * @param message
     */
    void getLuckDrawFail(String message);


    /**
     * 获取抽奖数据成功
     * @param data
     */
    void getLuckDrawSuccess(LuckyDrawPrizeResp data);


    /**
     * 获取我的奖品数据失败
     */
    void getMyPrizeFail(String message);


    /**
     * 获取我的奖品数据成功
     */
    void getMyPrizeSuccess(List<MyPrizeBean> data);

    /**
     * 获取奖品结果数据成功
     */
    void getResultSuccess(PrizeResultBean data);

    /**
     * 获取奖品结果数据失败
     */
    void getResultFail(String message);


    /**
     * 获取奖品获奖用户名列表数据成功
     * @param data
     */
    void getPrizeListSuccess(List<PrizeWinnerBean> data);

    /**
     * 获取奖品获奖用户名列表数据失败
     */
    void getPrizeListFail(String message);


    /**
     * 获取签到数据失败
     * @param message
     */
    void onRequestUserSignInFail(String message);

    /**
     * 获取签到数据成功
     * @param userSignInResp
     */
    void onRequestUserSignInSuc(UserSignInResp userSignInResp);
}
