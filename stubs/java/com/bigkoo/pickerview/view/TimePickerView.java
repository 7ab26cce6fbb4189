/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry
 * here): a bottom dialog with year, month and day wheels kept inside a date range, reporting the
 * picked day on confirm.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Date picker. Without a range it offers 1900 to 2100; the wheels start on the date given to
 * setDate (today if none), moved into the range.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener mListener;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final Calendar mSelected = Calendar.getInstance();
    private NumberPicker mYearWheel;
    private NumberPicker mMonthWheel;
    private NumberPicker mDayWheel;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar start,
                          Calendar end, String title, Integer titleColor) {
        super(context, title, titleColor);
        mListener = listener;
        mStart = startOfDay(start != null ? start : dayOf(1900, Calendar.JANUARY, 1));
        mEnd = startOfDay(end != null ? end : dayOf(2100, Calendar.DECEMBER, 31));
        mSelected.setTimeInMillis(startOfDay(Calendar.getInstance()).getTimeInMillis());
    }

    /** The day the wheels show when the picker opens. */
    public void setDate(Calendar date) {
        if (date != null) {
            mSelected.setTimeInMillis(startOfDay(date).getTimeInMillis());
        }
    }

    @Override
    void onAddWheels(LinearLayout wheels) {
        clampSelected();
        mYearWheel = newWheel(wheels);
        mMonthWheel = newWheel(wheels);
        mDayWheel = newWheel(wheels);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                clampSelected();
                refreshWheels();
            }
        };
        mYearWheel.setOnValueChangedListener(onChange);
        mMonthWheel.setOnValueChangedListener(onChange);
        mDayWheel.setOnValueChangedListener(onChange);
        refreshWheels();
    }

    @Override
    void onConfirm(View confirmView) {
        readWheels();
        clampSelected();
        if (mListener != null) {
            mListener.onTimeSelect(mSelected.getTime(), confirmView);
        }
    }

    /** Wheel values are real numbers: year, month 1-12, day 1-31. */
    private void refreshWheels() {
        int year = mSelected.get(Calendar.YEAR);
        int month = mSelected.get(Calendar.MONTH);
        int day = mSelected.get(Calendar.DAY_OF_MONTH);

        setRange(mYearWheel, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), year);

        int firstMonth = year == mStart.get(Calendar.YEAR) ? mStart.get(Calendar.MONTH) : Calendar.JANUARY;
        int lastMonth = year == mEnd.get(Calendar.YEAR) ? mEnd.get(Calendar.MONTH) : Calendar.DECEMBER;
        setRange(mMonthWheel, firstMonth + 1, lastMonth + 1, month + 1);

        int firstDay = 1;
        int lastDay = mSelected.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == mStart.get(Calendar.YEAR) && month == mStart.get(Calendar.MONTH)) {
            firstDay = mStart.get(Calendar.DAY_OF_MONTH);
        }
        if (year == mEnd.get(Calendar.YEAR) && month == mEnd.get(Calendar.MONTH)) {
            lastDay = mEnd.get(Calendar.DAY_OF_MONTH);
        }
        setRange(mDayWheel, firstDay, lastDay, day);
    }

    private static void setRange(NumberPicker wheel, int min, int max, int value) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.min(Math.max(value, min), max));
        wheel.setWrapSelectorWheel(false);
    }

    /** Takes year, month and day from the wheels; a day past the month's end becomes its last day. */
    private void readWheels() {
        int year = mYearWheel.getValue();
        int month = mMonthWheel.getValue() - 1;
        Calendar first = dayOf(year, month, 1);
        int day = Math.min(mDayWheel.getValue(), first.getActualMaximum(Calendar.DAY_OF_MONTH));
        mSelected.setTimeInMillis(dayOf(year, month, day).getTimeInMillis());
    }

    private void clampSelected() {
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    private static Calendar dayOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c;
    }

    private static Calendar startOfDay(Calendar source) {
        return dayOf(source.get(Calendar.YEAR), source.get(Calendar.MONTH),
                source.get(Calendar.DAY_OF_MONTH));
    }
}
