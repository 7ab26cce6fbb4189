/*
 * Keeps one clear drawable, sized in the constructor, and puts it into or out of the right
 * compound-drawable slot whenever the text or focus changes. The start icon and the top and bottom
 * drawables stay in place each time. Taps are checked on release: one inside the icon's strip at
 * the right edge empties the text. Emptying the text then hides the icon through the text watcher.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A search box: keeps the icon given as its left (start) drawable and shows a clear button at
 * its right end while it has focus and holds text. Tapping the clear button empties the box.
 * A right drawable set in the layout is used as the clear button; otherwise the platform's
 * cancel icon is.
 */
public class ClearableEditTextWithIcon extends AppCompatEditText {

    private Drawable mClearDrawable;

    public ClearableEditTextWithIcon(Context context) {
        this(context, null);
    }

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Prefers the relative end drawable and falls back to the absolute right one from the
        // layout.
        mClearDrawable = drawables[2] != null ? drawables[2] : getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (mClearDrawable != null) {
            // The icon is capped at 1.2 times the text size. With 40 px text the cap is 48 px, and
            // a drawable with no intrinsic size is made 48 by 48.
            int size = (int) (getTextSize() * 1.2f);
            int w = mClearDrawable.getIntrinsicWidth() > 0 ? Math.min(size, mClearDrawable.getIntrinsicWidth()) : size;
            int h = mClearDrawable.getIntrinsicHeight() > 0 ? Math.min(size, mClearDrawable.getIntrinsicHeight()) : size;
            // Bounds are needed because setCompoundDrawables, unlike its intrinsic-bounds variant,
            // draws each drawable with the bounds it already has.
            mClearDrawable.setBounds(0, 0, w, h);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the first state; a newly built view has no focus, so the icon starts hidden.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (mClearDrawable == null) {
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable[] relative = getCompoundDrawablesRelative();
        // A start drawable held in the relative slot is moved to the absolute left, so it survives
        // the absolute setCompoundDrawables call.
        Drawable left = relative[0] != null ? relative[0] : drawables[0];
        setCompoundDrawables(left, drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on release, and only while the clear icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && mClearDrawable != null) {
            // Example: width 600, right padding 20 and a 48 px icon give a tap zone from x 532 to
            // 600.
            int clearStart = getWidth() - getPaddingRight() - mClearDrawable.getBounds().width();
            if (event.getX() >= clearStart && event.getX() <= getWidth()) {
                setText("");
                // The release is consumed, so the EditText's own touch handling does not receive
                // it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
