/*
 * Numeric EditText that draws no text of its own: onDraw paints four rounded boxes, outlines the
 * next box to fill while focused, and puts a dot in each box that holds a digit. A length filter
 * caps the text at four characters. The text watcher redraws and reports every change to the
 * listener, and the caret is pinned to the end so digits are only added or removed there. Gaining
 * focus posts a request for the soft keyboard.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixnerel.videos.common.listener.OnInputListener;

/**
 * The youth-mode password field: four boxes that fill with a dot per digit typed. Every change
 * goes to the listener's onInputChanged, and once four digits are in, onInputFinished receives
 * them. clearContent empties the boxes for the next entry; focusing the field opens the number
 * keyboard.
 */
public class RepeatInputPassWordView extends AppCompatEditText {

    private static final int PASSWORD_LENGTH = 4;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFocusBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    /**
     * Gap between boxes and corner radius, fixed in pixels at construction from 12 dp and 6 dp.
     */
    private final float mBoxGap;
    private final float mCorner;

    /**
     * May be null; the watcher then only redraws.
     */
    private OnInputListener mOnInputListener;

    public RepeatInputPassWordView(Context context) {
        this(context, null);
    }

    public RepeatInputPassWordView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RepeatInputPassWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mBoxGap = 12 * density;
        mCorner = 6 * density;

        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mBoxPaint.setColor(Color.parseColor("#CCCCCC"));
        mFocusBoxPaint.setStyle(Paint.Style.STROKE);
        mFocusBoxPaint.setStrokeWidth(1.5f * density);
        mFocusBoxPaint.setColor(Color.parseColor("#FF5A14"));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.parseColor("#333333"));

        setBackgroundColor(Color.TRANSPARENT);
        // With no visible cursor and long press off, the text cannot be selected by long-pressing
        // it.
        setCursorVisible(false);
        setLongClickable(false);
        setGravity(Gravity.CENTER);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Input that would exceed four characters is cut, so the text never grows longer than
        // PASSWORD_LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        setFocusableInTouchMode(true);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws before the listener check so the boxes update even when no listener is
                // set.
                invalidate();
                if (mOnInputListener == null) {
                    return;
                }
                String text = s.toString();
                mOnInputListener.onInputChanged(text);
                // Fires on every change that leaves four digits. For example, replacing the whole
                // text with another four-digit string reports it again.
                if (text.length() == PASSWORD_LENGTH) {
                    mOnInputListener.onInputFinished(text);
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    /**
     * Empties the boxes. The listener sees the empty text through onInputChanged.
     */
    public void clearContent() {
        setText("");
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Posted so the keyboard request runs after the focus change has finished; hasFocus is
            // checked again because focus may have moved away by then.
            post(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && hasFocus()) {
                        imm.showSoftInput(RepeatInputPassWordView.this, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            });
        }
        // Redraws on both gain and loss of focus, since the highlighted box is only drawn while
        // focused.
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last digit.
        int length = getText() == null ? 0 : getText().length();
        if (selStart != length || selEnd != length) {
            // setSelection calls back here with both ends at the length, which then passes the
            // check and reaches super.
            setSelection(length);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the digits themselves never appear; only boxes and dots
        // are painted.
        int length = getText() == null ? 0 : getText().length();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The box side is the smaller of the content height and a quarter of the width left after
        // three gaps. For example, 300 px wide, 100 px high and a 24 px gap give min(100, 57) =
        // 57.
        float boxSize = Math.min(contentHeight, (contentWidth - mBoxGap * (PASSWORD_LENGTH - 1)) / PASSWORD_LENGTH);
        // A view too small to leave a positive box size draws nothing.
        if (boxSize <= 0) {
            return;
        }
        float rowWidth = boxSize * PASSWORD_LENGTH + mBoxGap * (PASSWORD_LENGTH - 1);
        // Centres the row horizontally; scrollX is added because the canvas is shifted by the
        // view's scroll.
        float left = getScrollX() + getPaddingLeft() + (contentWidth - rowWidth) / 2f;
        float top = getPaddingTop() + (contentHeight - boxSize) / 2f;
        // Every box is inset by half the focus stroke so the thicker outline is not cut at the box
        // edges.
        float inset = mFocusBoxPaint.getStrokeWidth() / 2f;
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mBox.set(left + inset, top + inset, left + boxSize - inset, top + boxSize - inset);
            // Highlights box min(length, 3), zero-based: with two digits that is box 2, and with
            // four digits the last box stays highlighted.
            boolean current = hasFocus() && i == Math.min(length, PASSWORD_LENGTH - 1);
            canvas.drawRoundRect(mBox, mCorner, mCorner, current ? mFocusBoxPaint : mBoxPaint);
            if (i < length) {
                // The dot radius is one eighth of the box side, about 7 px in a 57 px box.
                canvas.drawCircle(mBox.centerX(), mBox.centerY(), boxSize / 8f, mDotPaint);
            }
            left += boxSize + mBoxGap;
        }
    }
}
