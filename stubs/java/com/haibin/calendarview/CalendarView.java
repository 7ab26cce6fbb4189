/*
 * Stand-in for haibin's CalendarView (com.haibin:calendarview, not served by any registry here):
 * a month calendar, a week bar over a pager of month grids, with marked (scheme) days, month
 * change and day intercept listeners.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

/**
 * Month calendar. Its range is the months of the current year (January to December); it opens on
 * the current month. Swiping or scrollToPre/Next/Current changes the month shown and tells the
 * OnMonthChangeListener. A tapped day is first offered to the OnCalendarInterceptListener: an
 * intercepted day is reported through onCalendarInterceptClick, any other becomes the selected
 * day. Days given to setSchemeDate are drawn marked.
 */
public class CalendarView extends LinearLayout {

    static final int SCHEME_COLOR = 0xFFFF6B5A;
    static final int SELECTED_COLOR = 0xFF2F7DFF;
    private static final int ROWS = 6;

    private final MonthViewPager mMonthViewPager;
    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;
    private final Calendar mMinRange;
    private final Calendar mMaxRange;
    private final int mMonthCount;
    private final Map<String, Calendar> mSchemes = new HashMap<>();
    private Calendar mSelected;
    private OnMonthChangeListener mOnMonthChangeListener;
    private OnCalendarInterceptListener mOnCalendarInterceptListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // Apart from what LinearLayout itself reads, the attributes are ignored here; the
        // library's view takes its colours, sizes and modes from them.
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        mCurYear = now.get(java.util.Calendar.YEAR);
        mCurMonth = now.get(java.util.Calendar.MONTH) + 1;
        mCurDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        // The range is only the current year in this stub, while the library reads its range from
        // layout attributes and by default spans many years.
        mMinRange = Calendar.of(mCurYear, 1, 1);
        mMaxRange = Calendar.of(mCurYear, 12, 31);
        mMonthCount = monthIndex(mMaxRange.getYear(), mMaxRange.getMonth()) + 1;

        addView(createWeekBar(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mMonthViewPager = new MonthViewPager(context);
        int itemHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,
                getResources().getDisplayMetrics()));
        addView(mMonthViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * ROWS));
        mMonthViewPager.setAdapter(new MonthAdapter());
        mMonthViewPager.setCurrentItem(monthIndex(mCurYear, mCurMonth), false);
        mMonthViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnMonthChangeListener != null) {
                    int months = (mMinRange.getMonth() - 1) + position;
                    mOnMonthChangeListener.onMonthChange(mMinRange.getYear() + months / 12, months % 12 + 1);
                }
            }
        });
    }

    private View createWeekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        bar.setPadding(0, pad, 0, pad);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        // The week always starts on Sunday here; the library lets the first day of the week be
        // set.
        for (int i = java.util.Calendar.SUNDAY; i <= java.util.Calendar.SATURDAY; i++) {
            TextView name = new TextView(context);
            name.setText(names[i]);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            name.setTextColor(0xFF666666);
            bar.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return bar;
    }

    private int monthIndex(int year, int month) {
        return (year - mMinRange.getYear()) * 12 + (month - mMinRange.getMonth());
    }

    /** Today's year. */
    public int getCurYear() {
        return mCurYear;
    }

    /** Today's month, 1-12. */
    public int getCurMonth() {
        return mCurMonth;
    }

    public Calendar getMinRangeCalendar() {
        return mMinRange;
    }

    public Calendar getMaxRangeCalendar() {
        return mMaxRange;
    }

    public MonthViewPager getMonthViewPager() {
        return mMonthViewPager;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mOnCalendarInterceptListener = listener;
        refreshMonths();
    }

    /** Shows today's month and selects today. */
    public void scrollToCurrent() {
        mSelected = Calendar.of(mCurYear, mCurMonth, mCurDay);
        mMonthViewPager.setCurrentItem(monthIndex(mCurYear, mCurMonth), false);
        refreshMonths();
    }

    public void scrollToNext(boolean smoothScroll) {
        int next = mMonthViewPager.getCurrentItem() + 1;
        if (next < mMonthCount) {
            mMonthViewPager.setCurrentItem(next, smoothScroll);
        }
    }

    public void scrollToPre(boolean smoothScroll) {
        int previous = mMonthViewPager.getCurrentItem() - 1;
        if (previous >= 0) {
            mMonthViewPager.setCurrentItem(previous, smoothScroll);
        }
    }

    public void clearSchemeDate() {
        mSchemes.clear();
        refreshMonths();
    }

    /** Marks the days among the map's values (the keys are not read). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        mSchemes.clear();
        if (schemeDates != null) {
            for (Calendar calendar : schemeDates.values()) {
                if (calendar != null) {
                    mSchemes.put(calendar.toString(), calendar);
                }
            }
        }
        refreshMonths();
    }

    boolean isScheme(Calendar calendar) {
        return mSchemes.containsKey(calendar.toString());
    }

    boolean isIntercepted(Calendar calendar) {
        return mOnCalendarInterceptListener != null
                && mOnCalendarInterceptListener.onCalendarIntercept(calendar);
    }

    boolean isToday(Calendar calendar) {
        return calendar.isSameDay(mCurYear, mCurMonth, mCurDay);
    }

    /**
     * Package-private in this stub; the library's CalendarView offers getSelectedCalendar
     * publicly.
     */
    Calendar getSelectedCalendar() {
        return mSelected;
    }

    void onDayClicked(Calendar calendar) {
        if (isIntercepted(calendar)) {
            mOnCalendarInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        // The selected day is only stored and redrawn, and no selection listener is told, unlike
        // the library, which reports a selection to its OnCalendarSelectListener.
        mSelected = calendar;
        refreshMonths();
    }

    private void refreshMonths() {
        for (int i = 0; i < mMonthViewPager.getChildCount(); i++) {
            mMonthViewPager.getChildAt(i).invalidate();
        }
    }

    /** One page per month of the range. */
    private final class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mMonthCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int months = (mMinRange.getMonth() - 1) + position;
            MonthView view = new MonthView(container.getContext(), CalendarView.this,
                    mMinRange.getYear() + months / 12, months % 12 + 1);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * The month shown changed (month 1-12).
     */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    /**
     * Decides which days cannot be selected, and hears taps on them.
     */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
