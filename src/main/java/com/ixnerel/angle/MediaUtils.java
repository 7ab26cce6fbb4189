package com.ixnerel.angle;

/**
 * Media helpers of the angle tuning screen: the listener its GL view reports surface events to.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * The GL surface listener of {@link com.ixnerel.video.FFPlayerListener} under the name the
     * angle screens use.
     */
    public interface FFPlayerListener extends com.ixnerel.video.FFPlayerListener {
    }
}
