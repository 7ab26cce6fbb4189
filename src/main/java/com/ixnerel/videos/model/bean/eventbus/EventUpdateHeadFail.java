/*
 * Empty class with no fields or methods beyond the default constructor.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class EventUpdateHeadFail {
}
