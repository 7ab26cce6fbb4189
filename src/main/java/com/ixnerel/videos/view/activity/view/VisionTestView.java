/*
 * A vision test screen, built on BaseTestView, that takes tip text, data text and a count out of a
 * total. It hands its own widgets to the caller, which drives them directly.
 */
package com.ixnerel.videos.view.activity.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixlavio.qas.ASAdjustmentView;

public interface VisionTestView extends BaseTestView {
    void setListeningDirection(String tip);

    void onVisionDataChange(String s);

    void setCounter(int count, int total);

    ASAdjustmentView getEImage();

    TextView getTimeCountDownImage();

    ImageView getEIcon2D();
}
