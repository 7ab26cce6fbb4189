/*
 * Constants for the children service: its ID string and a parameter key.
 */
package com.ixnerel.videos.presenter.business.base;

public interface ChildrenServiceID {
    String CHILDREN_SERVICE_ID = "children_service_id";
    String PARAM_DELETE_CHILDREN_ID = "id"; //要删除孩子的id
}
