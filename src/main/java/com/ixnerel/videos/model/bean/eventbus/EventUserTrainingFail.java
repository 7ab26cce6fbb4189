/*
 * Extends EventFail and declares no further fields or methods.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventUserTrainingFail extends EventFail {

    /**
     * 参加过的培训项目列表
     * */
}
