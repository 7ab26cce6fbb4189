package com.ixnerel.videos.model.bean.eventbus;

import java.util.List;

/**
 * EventBus event posted when the list of phone brands was loaded.
 */
public class EventBrandSuccess {

    private List<String> brandList;

    public List<String> getBrandList() {
        return brandList;
    }

    public void setBrandList(List<String> brandList) {
        this.brandList = brandList;
    }
}
