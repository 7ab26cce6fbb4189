package com.ixnerel.FaceDetector;

/**
 * Values shared by the eye tracking tuning screen and the 3D engine.
 */
public class tuningGlobalVariable {

    /**
     * Viewing area offset of the 3D grating, kept between 1 and 32 by the tuning screen.
     */
    public static int baseview;
}
