/*
 * Fills the three annotated fields of a CalendarLayout by finding required views of the expected
 * types under a source view. unbind later nulls those fields and can run only once.
 */
package com.ixnerel.videos.view.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class CalendarLayout_ViewBinding implements Unbinder {
  private CalendarLayout target;

  public CalendarLayout_ViewBinding(CalendarLayout target) {
    // A CalendarLayout holds its own inflated children, so the view itself is the search root.
    this(target, target);
  }

  public CalendarLayout_ViewBinding(CalendarLayout target, View source) {
    this.target = target;

    target.tvCalendarWater = Utils.findRequiredViewAsType(source, R.id.tv_calendar_water, "field 'tvCalendarWater'", TextView.class);
    target.tvCalendarTime = Utils.findRequiredViewAsType(source, R.id.tv_calendar_time, "field 'tvCalendarTime'", TextView.class);
    target.rlCalendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'rlCalendar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CalendarLayout target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCalendarWater = null;
    target.tvCalendarTime = null;
    target.rlCalendar = null;
  }
}
