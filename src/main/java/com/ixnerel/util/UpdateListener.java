package com.ixnerel.util;

/**
 * Told when the hint animation below or above the angle slider has ended.
 */
public interface UpdateListener {

    void onBlewAnimationEnd();

    void onAboveAnimationEnd();
}
