package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.MyWalletBean;

import java.util.List;

/**
 * EventBus event posted when the wallet entries were loaded.
 */
public class EventMyWalletSuc {

    private List<MyWalletBean> myWalletBeans;

    public List<MyWalletBean> getMyWalletBeans() {
        return myWalletBeans;
    }

    public void setMyWalletBeans(List<MyWalletBean> myWalletBeans) {
        this.myWalletBeans = myWalletBeans;
    }
}
