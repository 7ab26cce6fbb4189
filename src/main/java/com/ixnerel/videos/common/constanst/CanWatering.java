/*
 * Watering-permission flags as strings, "1" allowed and "0" not allowed.
 */
package com.ixnerel.videos.common.constanst;

/**
 * 是否可以浇水
 * 0：不可以 1：可以
 */
public interface CanWatering {
    String CAN_WATERING = "1";
    String CANNOT_WATERING = "0";
}
