/*
 * Builds a compound view by inflating a calendar item layout into itself and binding its two text
 * views and inner RelativeLayout. It then applies the XML attributes it is given. The constructors
 * chain down to the three-argument form, which does all setup, so the public setters only work
 * after the binding has run.
 */
package com.ixnerel.videos.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnerel.videos.R;

public class CalendarLayout extends RelativeLayout {

    @BindView(R.id.tv_calendar_water)
    TextView tvCalendarWater;
    @BindView(R.id.tv_calendar_time)
    TextView tvCalendarTime;
    @BindView(R.id.rl_calendar)
    RelativeLayout rlCalendar;

    public CalendarLayout(Context context) {
        this(context,null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a non-null root and attach enabled, inflate returns the root, so inflate is this
        // view and the children become its direct children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_sign_in_calendar, this);
        //初始化view写在initAttrs()之前
        ButterKnife.bind(inflate);
        initAttrs(context,attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // getIndexCount covers only the attributes actually set in XML, so unset attributes leave
        // the views as the layout defines them.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarLayout);
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            initAttr(array.getIndex(i),array);
        }
        // The TypedArray is released only after every index has been read.
        array.recycle();
    }

    // Indices into R.styleable.CalendarLayout
    private void initAttr(int index, TypedArray array) {
        // The numbers are positions in the R.styleable.CalendarLayout array, so reordering that
        // declaration changes which branch runs; indices 1 and 2 are ignored. For example, XML
        // setting only the water text gives indexCount 1 and getIndex 4, which calls setWater.
        if (index ==0){
            setCalendarBackground(array.getDrawable(index));
        }
        if (index ==3){
            setTime(array.getText(index));
        }
        if (index ==4){
            setWater(array.getText(index));
        }
        if (index ==5){
            setWaterBackground(array.getDrawable(index));
        }
    }

    private void setWaterBackground(Drawable drawable) {
        tvCalendarWater.setBackground(drawable);
    }

    public void setWater(CharSequence text) {
        tvCalendarWater.setText(text);
    }

    public void setTime(CharSequence text) {
        tvCalendarTime.setText(text);
    }

    public void setCalendarBackground(Drawable drawable) {

        rlCalendar.setBackground(drawable);
    }
}
