package com.ixnerel.videos.presenter.business.base;

public interface UserServiceID {
    String USER_SERVICE_ID = "user_service_id";

    String PARAM_DELETE_CHILDREN_ID = "id"; //要删除孩子的id
}
