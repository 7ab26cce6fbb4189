/*
 * Declares VIP hot flag and exclusive recommend loads, plus a look permission check with an order
 * int.
 */
package com.ixnerel.videos.presenter;

public interface SpecialChoicePresenter {
    void getVipHotFlag();
    void getExclusiveRecommend();

    void checkVideoLookPermission(String videId, int order);
}
