/*
 * Extends BaseEvent and adds no fields or methods of its own.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventTestResultFail extends BaseEvent {

    /**
     * 获取视力检测结果
     * */
}
