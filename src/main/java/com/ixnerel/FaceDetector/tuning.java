package com.ixnerel.FaceDetector;

/**
 * Step of the legacy 3D tuning: the grating angle first, then the viewing area (baseview). The
 * state is posted as the message code of the eye tracking screen, whose code 1 applies the
 * current baseview.
 */
public enum tuning {
    ANGLE(0),
    AREA(1);

    private final int state;

    tuning(int state) {
        this.state = state;
    }

    public int getstate() {
        return state;
    }
}
