/*
 * Declares no fields or methods; it is distinguished only by its type.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventSchoolFail {

    /**
     * 获取学校信息列表
     * */
}
