/*
 * Declares one request for a pay order identified by its string id.
 */
package com.ixnerel.videos.presenter;

public interface PayOrderPresenter {
    void getPayOrder(String orderId);
}
