/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served here; an
 * on-device model that can't be had): a point of a face.
 */
package com.google.mlkit.vision.face;

import android.graphics.PointF;

public class FaceLandmark {

    private final PointF position;

    public FaceLandmark(PointF position) {
        this.position = position;
    }

    public PointF getPosition() {
        return position;
    }
}
