/*
 * Declares one operation that uploads a Children record together with an isAdd flag.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.bean.Children;

public interface AddChildrenPresenter {
    void uploadChildrenInfo(Children children, boolean isAdd);
}
