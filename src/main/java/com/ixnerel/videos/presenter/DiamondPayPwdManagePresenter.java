/*
 * Adds reset with a verify code, plus setting and updating the diamond pay password, to the old
 * password check.
 */
package com.ixnerel.videos.presenter;

public interface DiamondPayPwdManagePresenter extends BaseDiamondPayPwdManagePresenter {
    void resetDiamondPayPwd(String verifyCode, String diamondPwd, String confirmPwd);
    void setDiamondPayPwd(String oldPwd,String requestPwd);
    void updateOldPayPwd( String diamondPwd, String confirmPwd);
}
