package com.ixnerel.videos.view.widget.protect;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The game section of the eye-protection page: the category's name, its games as a horizontal
 * row of pictures, and an optional "more" link.
 */
public class ProtectionGameView extends ProtectionEducationView {

    public ProtectionGameView(Context context) {
        this(context, null);
    }

    public ProtectionGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtectionGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false), Integer.MAX_VALUE);
    }
}
