/*
 * Adds sign-in data by long time, signing in, eligibility, lucky draw, prize and config calls to
 * the diamond calls.
 */
package com.ixnerel.videos.presenter;

public interface SignInPresenter extends BaseUserDiamondsPresenter {
    void getSignInData(long time);
    void signIn(String userId);
    void canSignIn();
    void getLuckDrawResult(String luckId); //幸运抽取
    void getMyPrizeData(); // 我的奖品列表
    void getPrizeList();  //奖品列表
    void getLuckDrawList();

    void getSignInConfigData();
}
