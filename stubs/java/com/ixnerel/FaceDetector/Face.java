package com.ixnerel.FaceDetector;

/**
 * Stand-in for one face found by the legacy native {@link FaceDetector}. The stand-in detector
 * finds none, and no caller reads a field of it.
 */
public class Face {
}
