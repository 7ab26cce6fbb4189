package com.ixnerel.videos.model.bean.eventbus;

/**
 * EventBus event posted when loading the hospital list fails.
 */
public class EventHospitalError {
}
