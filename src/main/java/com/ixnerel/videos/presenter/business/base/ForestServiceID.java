/*
 * Holds the ID string for the forest service.
 */
package com.ixnerel.videos.presenter.business.base;

public interface ForestServiceID {

    String FOREST_SERVICE_ID = "forest_service_id";
}
