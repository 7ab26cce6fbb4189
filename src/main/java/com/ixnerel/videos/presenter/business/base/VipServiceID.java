package com.ixnerel.videos.presenter.business.base;

public interface VipServiceID {
    String VIP_SERVICE_ID = "vip_service_id";

    String PARAMS_GET_FEE_COMMODITY = "commodity";
}
