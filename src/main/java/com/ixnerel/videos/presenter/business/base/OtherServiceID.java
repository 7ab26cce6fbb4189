/*
 * Its USER_SERVICE_ID holds the same string as ServiceID.OTHER_SERVICE_ID.
 */
package com.ixnerel.videos.presenter.business.base;

public interface OtherServiceID {
    String USER_SERVICE_ID = "other_service_id";
}
