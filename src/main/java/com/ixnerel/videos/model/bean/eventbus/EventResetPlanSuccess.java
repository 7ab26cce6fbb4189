/*
 * Declares a single private String field, ok, and nothing else.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventResetPlanSuccess {

    /**
     * 重新制定训练计划
     * */
    private String ok;
}
