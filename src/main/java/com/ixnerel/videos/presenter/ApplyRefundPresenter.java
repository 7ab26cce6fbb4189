/*
 * Declares one operation sending an order id, refund reason, phone number and remark.
 */
package com.ixnerel.videos.presenter;

public interface ApplyRefundPresenter {
    void upApplyRefundInfo(String orderId, String refundReason, String phoneNumber, String remark);
}
