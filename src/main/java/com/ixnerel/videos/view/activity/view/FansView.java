/*
 * Fans or follow list callbacks; the follow and cancel handlers come as empty defaults from
 * BaseSquareView.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.FansOrFocusResponse;

public interface FansView extends BaseSquareView {
    void fansListSuccess(FansOrFocusResponse fansBeans);
    void fanListFail();
}
