package com.ixlavio.qas;

/**
 * Constants shared by the qas views.
 */
public final class ASConstants {

    private ASConstants() {
    }

    /**
     * Layout of the frames given to ASPlaybackView: None is a plain 2D frame, SBS holds the left
     * view in the left half and the right view in the right half.
     */
    public enum InputFormat {
        None,
        SBS
    }
}
