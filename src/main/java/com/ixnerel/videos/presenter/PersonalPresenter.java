/*
 * Declares the same no-argument diamond password check that BaseUserDiamondsPresenter also
 * declares.
 */
package com.ixnerel.videos.presenter;

public interface PersonalPresenter {
    void checkOwnDiamondPwd(); //查询是否设置钻石支付密码
}
