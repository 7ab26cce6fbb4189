package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.AddressBean;

import java.util.List;

/**
 * EventBus event posted when the address list was loaded.
 */
public class EventGetAddressSuccess {

    private List<AddressBean> addressBeans;

    public List<AddressBean> getAddressBeans() {
        return addressBeans;
    }

    public void setAddressBeans(List<AddressBean> addressBeans) {
        this.addressBeans = addressBeans;
    }
}
