/*
 * Callbacks for a collect-praise gift event: the joiner list, praising a user, searching joiners,
 * joining the event and sending the gift. Most results come as success and failure pairs with a
 * String message on failure. The search has only a success callback and no failure counterpart in
 * this contract.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftBean;
import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftUserBean;
import com.ixnerel.videos.model.bean.resp.CollectPraiseSendGiftUserResp;

import java.util.List;

public interface CollectPraiseSendGiftView {

    void onCollectPraiseJoinerSuc(CollectPraiseSendGiftUserResp collectPraiseSendGiftUserResp);

    void onCollectPraiseJoinerFail(String failInfo);

    void onClickUserPraiseSuc(CollectPraiseSendGiftUserBean collectPraiseSendGiftUserBean);

    void onClickUserPraiseFail(String failInfo);

    void onSearchCollectPraiseJoinerSuc(List<CollectPraiseSendGiftUserBean> collectPraiseSendGiftUserBeans);

    /**
     * The state is a boxed Integer, so unboxing a null value throws NullPointerException.
     */
    void onJoinCollectGiftSuc(Integer state);

    void onJoinCollectGiftFail(String failInfo);

    void onCollectPraiseSendGiftSuc(CollectPraiseSendGiftBean collectPraiseSendGiftBean);

    void onCollectPraiseSendGiftFail(String failInfo);
}
