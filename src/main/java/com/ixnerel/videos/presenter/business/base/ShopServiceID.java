package com.ixnerel.videos.presenter.business.base;

public interface ShopServiceID {
    String SHOP_SERVICE_ID = "shop_service_id";
}
