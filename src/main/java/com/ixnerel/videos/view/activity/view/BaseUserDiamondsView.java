/*
 * Default no-op callbacks for the user's diamond password info and note case info. This interface
 * is the root of the BaseFireView, BaseSquareView and RecommendMovieView chain, and the exchange
 * and address contracts also extend it.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.UserNoteCaseInfoBean;
import com.ixnerel.videos.model.bean.resp.DiamondPasswordInfoBean;

public interface BaseUserDiamondsView {
    default void onCheckUserDiamondInfoSuc(DiamondPasswordInfoBean diamondPasswordInfoBean) {
    }

    default void onCheckUserDiamondInfoFail(String failInfo) {
    }

    default void onRequestNoteCaseInfoSuc(UserNoteCaseInfoBean noteCaseInfoBean) {
    }

    default void onRequestNoteCaseInfoFail(String failInfo) {
    }
}
