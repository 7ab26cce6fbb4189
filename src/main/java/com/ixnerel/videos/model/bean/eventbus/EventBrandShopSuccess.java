package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.BrandShopBean;

import java.util.List;

/**
 * EventBus event posted when the shops selling a phone model were loaded.
 */
public class EventBrandShopSuccess {

    private List<BrandShopBean> brandShopBeans;

    public List<BrandShopBean> getBrandShopBeans() {
        return brandShopBeans;
    }

    public void setBrandShopBeans(List<BrandShopBean> brandShopBeans) {
        this.brandShopBeans = brandShopBeans;
    }
}
