/*
 * Draws a row of count square cells behind an edit text whose own background and cursor are
 * hidden, and shows each typed character, or a dot instead, centred in its cell. The constructor
 * reads the styled attributes and caps input length at count. onSizeChanged fits the gaps and
 * centres the row. onDraw paints the cells, then the highlighted cell at the caret, then the
 * characters of the current text. onTextChanged tracks the caret, redraws, and passes the whole
 * string to the listener once its length reaches count.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixnerel.videos.R;

public class PassWordEditText extends AppCompatEditText {
    private Paint borderPaint;
    private Paint fillPaint;
    private Paint focusBorderPaint;
    private Paint focusFillPaint;
    /**
     * Side length in pixels of each square cell; it is also the row height used by every draw
     * method.
     */
    private int height = 50;
    /**
     * Number of cells, and also the maximum input length enforced by the filter set in the
     * constructor.
     */
    private int count = 6;
    private int lineWidth = 1;
    private int lineColor = Color.WHITE;
    private int stokesColor = Color.WHITE;
    private int focusStokeColor = Color.WHITE;
    private int textColor = Color.WHITE;
    private int textSize = 64;
    /**
     * Index of the cell to highlight as the next one to fill; it reaches count when the input is
     * full.
     */
    private int position = 0;
    private boolean isDrawLine = false;
    /**
     * Gap actually drawn between cells; onSizeChanged recomputes it and never makes it larger than
     * maxSpaceWidth, which keeps the styled value.
     */
    private int spaceWidth = 0;
    private int maxSpaceWidth;
    private boolean isDrawCircle = false;
    private int circleRadius = 4;
    private int circleColor = Color.WHITE;
    private Paint tipContentPaint;

    private Paint paintCircle;
    private Paint paintText;
    private Paint paintPwd;
    /**
     * Left edge of the first cell, chosen so the row is centred horizontally.
     */
    private int startX;
    private Canvas mCanvas;
    /**
     * Receives the full text each time its length reaches count.
     */
    private OnFinishListener onFinishListener;

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        void onFinish(String result);
    }

    public PassWordEditText(Context context) {
        this(context, null);
    }

    public PassWordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by fixed index into the styled array, and each field keeps its
        // default when its attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PassWordEditText);
        if (ta != null) {
            height = ta.getDimensionPixelSize(5, height);
            count = ta.getInt(2, count);
            lineWidth = ta.getDimensionPixelSize(9, lineWidth);
            lineColor = ta.getColor(8, lineColor);
            focusStokeColor = ta.getColor(4, focusStokeColor);
            stokesColor = ta.getColor(11, stokesColor);
            textColor = ta.getColor(12, textColor);
            spaceWidth = ta.getDimensionPixelSize(10, spaceWidth);
            textSize = ta.getDimensionPixelSize(13, textSize);
            isDrawCircle = ta.getBoolean(6, isDrawCircle);
            isDrawLine = ta.getBoolean(7, isDrawLine);
            circleRadius = ta.getDimensionPixelSize(1, circleRadius);
            circleColor = ta.getColor(0, circleColor);
            ta.recycle();
        }
        maxSpaceWidth = spaceWidth;

        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // The filter keeps the length at or below count, so a length equal to count in
        // onTextChanged marks a complete entry.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        init();
    }

    private void init() {
        initPaint();
    }

    private void initPaint() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStrokeWidth(lineWidth);
        borderPaint.setColor(lineColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(stokesColor);

        focusBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        focusBorderPaint.setStrokeWidth(lineWidth);
        focusBorderPaint.setAntiAlias(true);
        focusBorderPaint.setStyle(Paint.Style.STROKE);

        focusFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        focusFillPaint.setAntiAlias(true);
        focusFillPaint.setStyle(Paint.Style.FILL);
        focusFillPaint.setColor(focusStokeColor);

        // Only one of paintText or paintCircle is created, and onDraw tests the same flag to
        // choose which one it reads.
        if (!isDrawCircle) {
            paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintText.setTextAlign(Paint.Align.CENTER);
            paintText.setAntiAlias(true);
            paintText.setTextSize(textSize);
            paintText.setColor(textColor);
        } else {
            paintCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
            paintCircle.setAntiAlias(true);
            paintCircle.setStrokeWidth(2);
            paintCircle.setStyle(Paint.Style.FILL);
            paintCircle.setColor(circleColor);
        }

        paintPwd = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintPwd.setTextAlign(Paint.Align.CENTER);
        paintPwd.setAntiAlias(true);
        paintPwd.setTextSize(72);
        paintPwd.setColor(Color.parseColor("#333333"));

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The cells alone must fit in the width: for example, 6 cells of 50 px need at least 300
        // px, or layout throws.
        if (count * height > w) {
            throw new IllegalArgumentException("View must be less than the width of the screen!");
        }
        // The gaps shrink, down to none, so that the cells and the gaps between them fit in w.
        spaceWidth = count > 1 ? Math.min(maxSpaceWidth, (w - count * height) / (count - 1)) : maxSpaceWidth;
        // Worked example: with w 400, count 6, height 50 and a styled gap of 8, spaceWidth is
        // min(8, 100/5) = 8, so startX is (400-300-40)/2 = 30, leaving 30 px on each side.
        startX = (w - height * count - (count - 1) * spaceWidth) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mCanvas = canvas;
        drawRectBorder(canvas);
        // The cell at the caret is highlighted before the characters are drawn, so they land on
        // top of its fill.
        drawRectFocused(canvas, position);
        if (!isDrawCircle) {
            drawText(canvas);
        } else {
            drawCircle(canvas);
        }
    }

    private void drawCircle(Canvas canvas) {
        char[] chars = getText().toString().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            drawRectFocused(canvas, i);
            Paint.FontMetrics fontMetrics = paintPwd.getFontMetrics();
            int baseline = (int) (height / 2 - fontMetrics.top / 2F - fontMetrics.bottom / 2F);
            // The dot's centre x is the left edge of cell i, startX + i*(height+spaceWidth), plus
            // height/2; its y is half the cell height.
            canvas.drawCircle(startX + i * height + spaceWidth * i + (height / 2), (height / 2),
                    circleRadius, paintCircle);
        }
    }

    private void drawText(Canvas canvas) {
        char[] chars = getText().toString().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Each filled cell also gets the focus fill, so entered cells and the caret cell share
            // one colour when outlines are enabled.
            drawRectFocused(canvas, i);
            Paint.FontMetrics fontMetrics = paintText.getFontMetrics();
            // Centres glyphs vertically: fontMetrics.top is negative and bottom is positive, so
            // subtracting their mean from height/2 puts the middle of the glyph box at the cell's
            // middle.
            int baseline = (int) (height / 2 - fontMetrics.top / 2F - fontMetrics.bottom / 2F);
            String text = String.valueOf(chars[i]);
            canvas.drawText(text, startX + i * height + spaceWidth * i + height / 2,
                    baseline, paintText);
        }
    }

    private void drawRectBorder(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            // Outlines are optional, but the fill is always drawn, inset by lineWidth on each side
            // so it sits inside the outline.
            if (isDrawLine) {
                canvas.drawRect(startX + i * height + spaceWidth * i, 1,
                        startX + i * height + spaceWidth * i + height, height, borderPaint);
            }
            canvas.drawRect(startX + i * height + spaceWidth * i + lineWidth,
                    1 + lineWidth,
                    startX + i * height + spaceWidth * i + height - lineWidth,
                    height - lineWidth, fillPaint);
        }
    }

    private void drawRectFocused(Canvas canvas, int position) {
        // When every cell is filled, position equals count and no cell is highlighted.
        if (position > count - 1) {
            return;
        }
        // The focus fill appears only when outlines are enabled.
        if (isDrawLine) {
            canvas.drawRect(startX + position * height + position * spaceWidth + lineWidth,
                    1 + lineWidth,
                    startX + position * height + position * spaceWidth + height - lineWidth,
                    height - lineWidth, focusFillPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // This is the caret index after the edit: typing the third character gives start 2 and
        // lengthAfter 1, so cell 3 is highlighted next.
        position = start + lengthAfter;
        if (!TextUtils.isEmpty(text)) {
            if (text.toString().length() == count) {
                if (onFinishListener != null) {
                    onFinishListener.onFinish(text.toString());
                }
            }
        }
        // Redraws on every change, deletions included, so the cells and the highlight follow the
        // text.
        invalidate();
    }

    public void clearContent() {
        clearFocus();
        // Setting empty text runs onTextChanged, which redraws; because the text is empty, the
        // listener is not called.
        setText("");
        position = 0;
    }

}
