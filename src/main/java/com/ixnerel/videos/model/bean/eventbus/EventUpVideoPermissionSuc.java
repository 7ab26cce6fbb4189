/*
 * Holds one UpVideoPermissionBean behind a getter and setter; nothing is validated, so null can be
 * stored and read back, and the bean is shared rather than copied.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.UpVideoPermissionBean;

public class EventUpVideoPermissionSuc {

    /**
     * 研究员和领导的上传视屏权限
     * */
    private UpVideoPermissionBean upVideoPermissionBean;

    public UpVideoPermissionBean getUpVideoPermissionBean() {
        return upVideoPermissionBean;
    }

    public void setUpVideoPermissionBean(UpVideoPermissionBean upVideoPermissionBean) {
        this.upVideoPermissionBean = upVideoPermissionBean;
    }
}
