/*
 * Declares one check of the old diamond password, taking a single password string.
 */
package com.ixnerel.videos.presenter;

public interface BaseDiamondPayPwdManagePresenter {
    void checkOldDiamondPwd(String confirmPwd);
}
