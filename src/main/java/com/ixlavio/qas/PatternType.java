package com.ixlavio.qas;

/**
 * What ViewRenderer draws. Picture shows the side-by-side bitmap interlaced for the lenses; the
 * others are test patterns used during calibration.
 */
public enum PatternType {
    Bars,
    Picture,
    Rainbow,
    Colors,
    Box,
    ROI_Pattern1,
    ROI_Pattern2,
    EDGE
}
