/*
 * Adds set and update callbacks to the inherited old-password check, so implementers handle all
 * three password flows.
 */
package com.ixnerel.videos.view.activity.view;

public interface DiamondPayPwdManageView extends BaseDiamondPayPwdManageView {
    void onSetDiamondPayPwdSuc(String tagInfo);

    void onSetDiamondPayPwdFail(String failInfo);

    void onUpDateDiamondPayPwdSuc(String tagInfo);

    void onUpDateDiamondPayPwdFail(String failInfo);
}
