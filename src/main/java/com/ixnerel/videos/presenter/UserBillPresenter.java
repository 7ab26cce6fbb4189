/*
 * Declares bill listing by item, time and paging ints, plus a latest time request.
 */
package com.ixnerel.videos.presenter;

public interface UserBillPresenter {
    void getBillList(long itemId,int time,int index, int currentIndex);
    void getLatelyTime();
}
