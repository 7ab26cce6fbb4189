/*
 * Gathers static accessors for the app's network service interfaces, each delegating to
 * NetManager.getService with that interface's class literal, so callers write
 * Service.getShopService().requestDiamondExchangeData() instead of touching NetManager. The class
 * keeps no state of its own; whether repeated calls share one instance depends entirely on
 * NetManager.
 */
package com.ixnerel.videos.common.net.service;

import com.ixnerel.videos.common.net.NetManager;

public class Service {
    public static UserDataService getUserDataService(){
        return NetManager.getService(UserDataService.class);
    }

    public static OtherService getOtherService(){
        return NetManager.getService(OtherService.class);
    }


    public static ChildrenService getChildrenService(){
        return NetManager.getService(ChildrenService.class);
    }

    public static OrganizationService getOrganizationService(){
        return NetManager.getService(OrganizationService.class);
    }

    /**
     * Named without the Service suffix, yet returns the RecommendMovieService declared alongside,
     * which covers the recommendation, category, search, dynamic-square and video-upload
     * endpoints.
     */
    public static RecommendMovieService getRecommendMovie(){
        return NetManager.getService(RecommendMovieService.class);
    }

    public static OrderService getOrderService(){
        return NetManager.getService(OrderService.class);
    }

    public static TrainPlanService getTrainPlanService(){
        return NetManager.getService(TrainPlanService.class);
    }

    /**
     * Passes the same TrainPlanService class as getTrainPlanService, so both accessors reach the
     * identical endpoint set, including trainingPlan/customize through resetPlan.
     */
    public static TrainPlanService resetPlanService(){
        return NetManager.getService(TrainPlanService.class);
    }

    public static ForestService getForestService(){
        return NetManager.getService(ForestService.class);
    }

    public static ShopService getShopService(){
        return NetManager.getService(ShopService.class);
    }

    public static ProtectionService getProtectionService(){
        return NetManager.getService(ProtectionService.class);
    }

    public static AdvertisementService getAdvertisementService() {
        return NetManager.getService(AdvertisementService.class);
    }

    public static DynamicService getDynamicService(){
        return NetManager.getService(DynamicService.class);
    }

    public static VipMovieService getVipMovieService(){
        return NetManager.getService(VipMovieService.class);
    }

    public static FireService getFireService(){
        return NetManager.getService(FireService.class);
    }

    public static WelfareCenterService getWelfareCenterService() {
        return NetManager.getService(WelfareCenterService.class);
    }
}
