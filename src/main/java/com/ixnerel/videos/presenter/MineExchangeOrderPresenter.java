/*
 * Declares exchange order loading by status and paging ints, and receipt confirmation by logistics
 * id.
 */
package com.ixnerel.videos.presenter;

public interface MineExchangeOrderPresenter {
    void getExchangeOrderData(int status, int currentIndex, int index);
    void requestConfirmReceiveOrder(String logisticsId);
}
