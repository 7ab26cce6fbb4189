/*
 * Builds a horizontal row in code: an optional 24dp icon from android:src, a single-line text that
 * takes the remaining width and ends in an ellipsis, and a rounded coloured button on the right.
 * android:text from XML fills the text at creation. setTextContent, setGoSeeReportBtnText and
 * setOnReportClick change the text, the button label and the button's tap action afterwards.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerel.videos.R;

/**
 * One row of a child's eye report (fusion, stereo, reading, colour vision): an optional icon
 * (android:src), the result text (android:text, then setTextContent) and a button on the right
 * whose text says what a tap does ("view report" or "start test").
 */
public class EyeReport extends LinearLayout {

    private final TextView mContentView;
    private final TextView mButtonView;

    public EyeReport(Context context) {
        this(context, null);
    }

    public EyeReport(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EyeReport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        // The 12dp padding applies only when no padding at all was set, so any padding from XML or
        // a style is kept.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(padding, padding, padding, padding);
        }

        // Both values are read before recycle, so the TypedArray can be released at once.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EyeReport);
        CharSequence text = a.getText(R.styleable.EyeReport_android_text);
        Drawable icon = a.getDrawable(R.styleable.EyeReport_android_src);
        a.recycle();

        // Without an icon the text starts right at the padding.
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            LayoutParams iconParams = new LayoutParams(dp(24), dp(24));
            iconParams.setMarginEnd(dp(8));
            addView(iconView, iconParams);
        }

        mContentView = new TextView(context);
        mContentView.setTextColor(Color.parseColor("#333333"));
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentView.setSingleLine(true);
        mContentView.setEllipsize(TextUtils.TruncateAt.END);
        if (text != null) {
            mContentView.setText(text);
        }
        // Width 0 with weight 1 gives the text all space left after icon and button, so a long
        // result is cut off rather than pushing the button out.
        addView(mContentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mButtonView = new TextView(context);
        mButtonView.setTextColor(Color.WHITE);
        mButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mButtonView.setGravity(Gravity.CENTER);
        mButtonView.setPadding(dp(12), dp(4), dp(12), dp(4));
        GradientDrawable buttonBackground = new GradientDrawable();
        buttonBackground.setColor(Color.parseColor("#FF5A14"));
        buttonBackground.setCornerRadius(dp(14));
        mButtonView.setBackground(buttonBackground);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.setMarginStart(dp(8));
        addView(mButtonView, buttonParams);
    }

    public void setTextContent(String text) {
        mContentView.setText(text);
    }

    public void setGoSeeReportBtnText(String text) {
        mButtonView.setText(text);
    }

    /**
     * The listener runs when the button is tapped.
     */
    public void setOnReportClick(View.OnClickListener listener) {
        // Only the button listens; taps elsewhere on the row are not handled here.
        mButtonView.setOnClickListener(listener);
    }

    private int dp(float value) {
        // Rounds dp to the nearest pixel: 12dp at density 2.625 is 31.5, plus 0.5 truncates to 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
