/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served here; an
 * on-device model that can't be had): a detected face (none is ever made here).
 */
package com.google.mlkit.vision.face;

public class Face {

    public FaceLandmark getLandmark(int type) {
        return null;
    }
}
