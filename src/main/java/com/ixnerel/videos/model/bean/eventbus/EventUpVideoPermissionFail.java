/*
 * Declares a single private String message field and no accessors.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventUpVideoPermissionFail {

    /**
     * 研究员和领导的上传视屏权限
     * */
    private String message;
}
