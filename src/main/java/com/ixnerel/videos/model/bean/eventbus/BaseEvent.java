package com.ixnerel.videos.model.bean.eventbus;

/**
 * Base of several EventBus result events; posted bare by OtherService.uploadPhoneModel to report
 * success.
 */
public class BaseEvent {
}
