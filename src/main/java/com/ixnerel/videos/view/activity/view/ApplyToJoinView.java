/*
 * Result of checking upload info: success passes an ApplyUpLoadInfoBean, and failure passes a
 * message String.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.ApplyUpLoadInfoBean;

public interface ApplyToJoinView {

    void requestCheckUpLoadInfoSuc(ApplyUpLoadInfoBean applyUpLoadInfoBeans);

    void requestCheckUpLoadInfoFail(String failInfo);
}
