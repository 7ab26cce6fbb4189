/*
 * Holds the ID string for the protection service.
 */
package com.ixnerel.videos.presenter.business.base;

public interface ProtectionServiceID {
    String PROTECTION_SERVICE_ID = "protection_service_id";
}
