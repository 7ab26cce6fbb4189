/*
 * Groups several service ID strings; USER_SERVICE_ID and OTHER_SERVICE_ID equal the values in
 * UserServiceID and OtherServiceID.
 */
package com.ixnerel.videos.presenter.business.base;

public interface ServiceID {
    String SEND_SMS = "verifycodeloginservice";

    String MOVIE_SERVICE = "movie_service_id";

    String USER_SERVICE_ID = "user_service_id";

    String PAY_SERVICE_ID = "pay_service_id";

    String OTHER_SERVICE_ID = "other_service_id";
}
