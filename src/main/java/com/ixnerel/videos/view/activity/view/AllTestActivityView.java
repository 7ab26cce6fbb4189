/*
 * Callbacks for showing a Children test result and an Android Bitmap to share; the two are
 * independent of each other.
 */
package com.ixnerel.videos.view.activity.view;

import android.graphics.Bitmap;

import com.ixnerel.videos.model.bean.bean.Children;

public interface AllTestActivityView {
    void showTestResult(Children children);
    void showShareBitmap(Bitmap bitmap);
}
