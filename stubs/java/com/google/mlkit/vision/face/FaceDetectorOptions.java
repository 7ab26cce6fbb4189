/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served here; an
 * on-device model that can't be had): the detector settings. The builder keeps the
 * (obfuscated) setter names the app calls.
 */
package com.google.mlkit.vision.face;

public class FaceDetectorOptions {

    final int landmarkMode;
    final int classificationMode;
    final int contourMode;
    final int performanceMode;
    final float minFaceSize;
    final boolean tracking;

    private FaceDetectorOptions(Builder b) {
        landmarkMode = b.landmarkMode;
        classificationMode = b.classificationMode;
        contourMode = b.contourMode;
        performanceMode = b.performanceMode;
        minFaceSize = b.minFaceSize;
        tracking = b.tracking;
    }

    public static class Builder {
        /**
         * The four modes start at 0 in this stub, while ML Kit's builder starts them at its own
         * NONE and FAST constants, which are not 0.
         */
        private int landmarkMode;
        private int classificationMode;
        private int contourMode;
        private int performanceMode;
        private float minFaceSize = 0.1f;
        private boolean tracking;

        public Builder c(int mode) {
            performanceMode = mode;
            return this;
        }

        public Builder b(int mode) {
            landmarkMode = mode;
            return this;
        }

        public Builder d(int mode) {
            classificationMode = mode;
            return this;
        }

        public Builder a(int mode) {
            contourMode = mode;
            return this;
        }

        public Builder setMinFaceSize(float size) {
            minFaceSize = size;
            return this;
        }

        public Builder enableTracking() {
            tracking = true;
            return this;
        }

        public FaceDetectorOptions build() {
            return new FaceDetectorOptions(this);
        }
    }
}
