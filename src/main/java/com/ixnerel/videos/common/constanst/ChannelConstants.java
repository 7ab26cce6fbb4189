/*
 * Single constant holding the channel name string "FujianTelecom".
 */
package com.ixnerel.videos.common.constanst;

public interface ChannelConstants {
    String CHANNEL_NAME = "FujianTelecom";
}
