package com.ixnerel.videos.model.bean.bean;

/**
 * A payment order created by the server: the Alipay order string, or the WeChat data of type T.
 */
public class Order<T> {
    private String orderStr;
    private T wxData;

    public String getOrderStr() {
        return orderStr;
    }

    public void setOrderStr(String orderStr) {
        this.orderStr = orderStr;
    }

    public T getWxData() {
        return wxData;
    }

    public void setWxData(T wxData) {
        this.wxData = wxData;
    }
}
