/*
 * Declares the callbacks of a flip: a start, two further stage callbacks, and an end.
 */
package com.ixnerel.videos.view.widget.flip;

public interface OnFlipListener {
    /**
     * 开始翻转
     */
    void onFlipStart();

    void onSecondStart();

    void onThirdStart();

    /**
     * 翻转结束
     */
    void onFlipEnd();
}
