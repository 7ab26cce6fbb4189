/*
 * Stand-in for MarqueeView (com.sunfusheng:marqueeview, not served by any registry here): a
 * ViewFlipper that rolls through lines of text, one at a time, sliding upwards.
 */
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical marquee: startWithList shows each item's text on its own single line and, with more
 * than one item, flips to the next every 3 s (stopFlipping, from ViewFlipper, holds it). The lines
 * take android:textSize and android:textColor from the layout (default 14sp, the theme's colour).
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    /** Sorted by id, as obtainStyledAttributes wants. */
    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private float mTextSizePx = -1;
    private ColorStateList mTextColor;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
            mTextSizePx = a.getDimension(0, -1);
            mTextColor = a.getColorStateList(1);
            a.recycle();
        }
    }

    public void startWithList(List<?> messages) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (Object message : messages) {
            addView(createLine(message == null ? "" : message.toString()));
        }
        if (messages.size() > 1) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        } else {
            setInAnimation(null);
            setOutAnimation(null);
        }
    }

    private TextView createLine(CharSequence text) {
        TextView line = new TextView(getContext());
        line.setText(text);
        line.setSingleLine(true);
        line.setEllipsize(TextUtils.TruncateAt.END);
        line.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        if (mTextSizePx > 0) {
            line.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSizePx);
        } else {
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }
        if (mTextColor != null) {
            line.setTextColor(mTextColor);
        }
        return line;
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
