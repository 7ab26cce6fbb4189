/*
 * Holds the ID string "new_movie_service_id", which differs from ServiceID.MOVIE_SERVICE.
 */
package com.ixnerel.videos.presenter.business.base;

public interface MovieServiceID {
    String MOVIE_SERVICE_ID = "new_movie_service_id";
}
