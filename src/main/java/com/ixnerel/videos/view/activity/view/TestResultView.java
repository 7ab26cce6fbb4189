/*
 * Receives a share bitmap once it is built, or a notice that building it failed.
 */
package com.ixnerel.videos.view.activity.view;

import android.graphics.Bitmap;

public interface TestResultView {

    void setShareBitmap(Bitmap bitmap);

    void shareBitmapFail();
}
