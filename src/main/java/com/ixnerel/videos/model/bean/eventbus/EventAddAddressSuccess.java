package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.AddressBean;

/**
 * EventBus event posted when an address was added or updated; carries the saved address.
 */
public class EventAddAddressSuccess {

    private AddressBean addressBean;

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }
}
