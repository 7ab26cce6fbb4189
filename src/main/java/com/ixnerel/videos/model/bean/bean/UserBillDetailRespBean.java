/*
 * Wraps one page of bill records: the total page count and a list of MyBillDetailBean entries
 * stored under the name userCouponWalletList.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class UserBillDetailRespBean {
    private int totalPage;
    private List<MyBillDetailBean> userCouponWalletList;

    public List<MyBillDetailBean> getUserCouponWalletList() {
        return userCouponWalletList;
    }

    public void setUserCouponWalletList(List<MyBillDetailBean> userCouponWalletList) {
        this.userCouponWalletList = userCouponWalletList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
