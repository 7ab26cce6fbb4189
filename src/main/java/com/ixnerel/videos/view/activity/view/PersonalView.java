/*
 * These diamond info callbacks are abstract here, unlike the same signatures that have empty
 * defaults in BaseUserDiamondsView, which this interface does not extend.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;

public interface PersonalView {
    void onCheckUserDiamondInfoSuc(DiamondPasswordInfoBean diamondPasswordInfoBean);

    void onCheckUserDiamondInfoFail(String failInfo);
}
