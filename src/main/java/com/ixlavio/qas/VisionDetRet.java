package com.ixlavio.qas;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * One face found by FaceDet, with its landmark points in image coordinates (68 for the dlib shape
 * model; indexes 36 to 47 are the eyes).
 */
public class VisionDetRet {

    private final List<Point> faceLandmarks = new ArrayList<>();

    public List<Point> getFaceLandmarks() {
        return faceLandmarks;
    }
}
