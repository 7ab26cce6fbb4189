package com.ixnerel.videos.presenter.business.base;

public interface TrainPlanServiceID {

    String TRAIN_PLAN_SERVICE_ID = "train_plan_service_id";
}
