package com.ixnerel.videos.view.widget.protect;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The recommendation section of the eye-protection page: the category's name and its first two
 * items as two large pictures side by side, with an optional "more" link.
 */
public class ProtectionRecommendView extends ProtectionEducationView {

    public ProtectionRecommendView(Context context) {
        this(context, null);
    }

    public ProtectionRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtectionRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, new GridLayoutManager(context, 2), 2);
    }
}
