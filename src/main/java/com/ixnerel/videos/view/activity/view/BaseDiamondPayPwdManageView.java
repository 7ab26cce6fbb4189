/*
 * Base contract for checking the old diamond payment password; DiamondPayPwdManageView builds on
 * it with set and update callbacks.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.resp.DiamondPasswordCheckBean;

public interface BaseDiamondPayPwdManageView {

    void onCheckOldPwdSuc(DiamondPasswordCheckBean diamondPasswordCheckBean);

    void onCheckOldPwdFail(String failInfo);
}
