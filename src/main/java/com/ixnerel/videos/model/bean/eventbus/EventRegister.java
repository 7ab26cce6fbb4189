package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event for a finished registration or password change; subscribed to by the password
 * screens.
 */
public class EventRegister {
}
