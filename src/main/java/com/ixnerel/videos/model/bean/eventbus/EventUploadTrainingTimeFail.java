/*
 * Extends EventFail while adding no fields or methods of its own.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventUploadTrainingTimeFail extends EventFail {

    /**
     * 上报训练时长
     * */
}
