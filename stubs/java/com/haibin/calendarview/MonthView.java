/*
 * Stand-in for haibin's CalendarView (com.haibin:calendarview, not served by any registry here):
 * one month page, a grid of 6 weeks by 7 days starting on Sunday.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Draws the days of one month: marked (scheme) days on a filled circle, today in bold, the
 * selected day in a ring, intercepted days greyed. A tap on a day goes to the CalendarView.
 */
final class MonthView extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final CalendarView mCalendarView;
    private final int mYear;
    private final int mMonth;
    private final int mFirstColumn;
    private final int mDaysInMonth;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    MonthView(Context context, CalendarView calendarView, int year, int month) {
        super(context);
        mCalendarView = calendarView;
        mYear = year;
        mMonth = month;
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        mFirstColumn = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        mDaysInMonth = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(15 * context.getResources().getDisplayMetrics().scaledDensity);
        mShapePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * This stub draws every day itself with fixed colours, whereas the library's MonthView is
     * abstract and leaves drawing of the selected day, scheme days and day text to subclasses.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float textOffset = -(metrics.ascent + metrics.descent) / 2f;
        // Only this month's days are drawn, so leading and trailing cells stay empty; by default
        // the library fills them with the neighbouring months' days.
        for (int day = 1; day <= mDaysInMonth; day++) {
            int index = mFirstColumn + day - 1;
            float cx = (index % COLUMNS + 0.5f) * cellWidth;
            float cy = (index / COLUMNS + 0.5f) * cellHeight;
            Calendar calendar = Calendar.of(mYear, mMonth, day);
            boolean scheme = mCalendarView.isScheme(calendar);
            boolean intercepted = mCalendarView.isIntercepted(calendar);
            if (scheme) {
                mShapePaint.setStyle(Paint.Style.FILL);
                mShapePaint.setColor(CalendarView.SCHEME_COLOR);
                canvas.drawCircle(cx, cy, radius, mShapePaint);
            }
            if (calendar.equals(mCalendarView.getSelectedCalendar())) {
                mShapePaint.setStyle(Paint.Style.STROKE);
                mShapePaint.setColor(CalendarView.SELECTED_COLOR);
                canvas.drawCircle(cx, cy, radius, mShapePaint);
            }
            boolean today = mCalendarView.isToday(calendar);
            mTextPaint.setTypeface(today ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            if (scheme) {
                mTextPaint.setColor(Color.WHITE);
            } else if (intercepted) {
                mTextPaint.setColor(0xFFBBBBBB);
            } else if (today) {
                mTextPaint.setColor(CalendarView.SELECTED_COLOR);
            } else {
                mTextPaint.setColor(0xFF333333);
            }
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - mDownX) < mTouchSlop
                        && Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    int day = dayAt(event.getX(), event.getY());
                    if (day > 0) {
                        performClick();
                        mCalendarView.onDayClicked(Calendar.of(mYear, mMonth, day));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The day of this month under (x, y), or 0 for an empty cell. */
    private int dayAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return 0;
        }
        int column = (int) (x / (getWidth() / (float) COLUMNS));
        int row = (int) (y / (getHeight() / (float) ROWS));
        int day = row * COLUMNS + column - mFirstColumn + 1;
        return day >= 1 && day <= mDaysInMonth ? day : 0;
    }
}
