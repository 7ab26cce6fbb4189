/*
 * Standalone empty class; it neither extends BaseEvent nor declares members.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventUploadTrainingTimeSuccess {

    /**
     * 上报训练时长
     * */
}
