/*
 * A Dialog that shows a seven-day sign-in calendar, assembled through its nested Builder. The
 * Builder inflates dialog_sign_in, creates the dialog, and fills each day cell from a
 * SignInCalendarBean: a label of today, tomorrow or a month-and-day date, a water value, and a
 * background chosen by status. Tapping a day reports the cell's view id and its bean to the
 * OnDayClickListener stored on the dialog. The size comes from setParams in dp and is applied in
 * show(). setData must be called before create(), and setCancelOutside before create() or a later
 * refreshDialogUI().
 */
package com.ixnerel.videos.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.DimenUtil;
import com.ixnerel.videos.model.bean.bean.SignInCalendarBean;
import com.ixnerel.videos.model.bean.bean.SignInCalendarBean1;
import com.ixnerel.videos.view.widget.CalendarLayout;

import java.util.List;

public class SignInDialog extends Dialog {

    /**
     * Size in dp, converted to pixels in show(); it stays -1 until setParams is called, and show()
     * converts that value like any other.
     */
    private int mWidth = -1;
    private int mHeight = -1;
    private Context mContext;
    /**
     * Held by this dialog; the day cells of its Builder read it through the dialog.
     */
    private OnDayClickListener mListener;

    public interface OnDayClickListener {
        void onDayClick(int clickId, SignInCalendarBean1 mClickBean);
    }

    /**
     * Takes the day listener, not a View listener; the Builder's cells reach it through
     * confirmDialog.
     */
    public void setOnClickListener(OnDayClickListener listener) {
        mListener = listener;
    }

    public SignInDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Call this before show(), which reads both values each time it runs.
     */
    public void setParams(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public void show() {
        super.show();
        // Window changes come after super.show(). Clearing FLAG_ALT_FOCUSABLE_IM lets the window
        // interact with the input method.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Replaces the default window background with transparency, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // For example, setParams(300, 400) gives a window 300 by 400 dp, turned into pixels for
        // this screen by DimenUtil.
        getWindow().setLayout(DimenUtil.dpToPx(mContext, mWidth), DimenUtil.dpToPx(mContext, mHeight));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static class Builder {
        /**
         * Read in refreshDialogUI, so a change made after that call takes effect only when it runs
         * again.
         */
        private boolean isCancelOutside = false;
        private Context mContext;
        /**
         * Root view from the last create(); refreshDialogUI and getRootView work on it, so both
         * need create() to have run first.
         */
        private View view;
        private SignInCalendarBean mData;
        /**
         * Dialog from the last create(); the close icon and the day cells all act on it.
         */
        private SignInDialog confirmDialog;

        public Builder(Context context) {
            mContext = context;
        }

        public void setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
        }

        /**
         * Returns this for chaining, while setCancelOutside returns nothing.
         */
        public Builder setData(SignInCalendarBean data) {
            mData = data;
            return this;
        }

        public SignInDialog create() {
            // Each create() inflates a new view and a new dialog, and the close icon dismisses
            // the dialog this Builder created last.
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_in, null);
            confirmDialog = new SignInDialog(mContext);
            ImageView ivCalendarClose = view.findViewById(R.id.iv_calendar_close);
            ivCalendarClose.setOnClickListener(view -> {
                confirmDialog.dismiss();
            });
            // Fills the cells and sets the content view before the dialog is returned, so the
            // caller gets a dialog ready to show.
            refreshDialogUI();
            return confirmDialog;
        }

        /**
         * Can be called again after setData to redraw the same view and dialog; each call attaches
         * fresh click listeners that hold the new beans.
         */
        public void refreshDialogUI() {
            TextView tvSignInDay = view.findViewById(R.id.tv_sign_in_day);
            CalendarLayout calendarDay1 = view.findViewById(R.id.cl_day1);
            CalendarLayout calendarDay2 = view.findViewById(R.id.cl_day2);
            CalendarLayout calendarDay3 = view.findViewById(R.id.cl_day3);
            CalendarLayout calendarDay4 = view.findViewById(R.id.cl_day4);
            CalendarLayout calendarDay5 = view.findViewById(R.id.cl_day5);
            CalendarLayout calendarDay6 = view.findViewById(R.id.cl_day6);
            CalendarLayout calendarDay7 = view.findViewById(R.id.cl_day7);
            // The header joins the two resource strings around the sign-in day count; for example,
            // a count of 5 gives sign_day_str1 + 5 + day_str.
            tvSignInDay.setText(mContext.getString(R.string.sign_day_str1) + mData.getSignInDay() + mContext.getString(R.string.day_str));
            List<SignInCalendarBean1> signInCalendarBeans = mData.getSignInCalendarBeans();
            // The list must hold at least seven beans, since cells map to indexes 0 to 6; a
            // shorter list throws IndexOutOfBoundsException after the header is set but before any
            // cell is filled.
            SignInCalendarBean1 bean1 = signInCalendarBeans.get(0);
            SignInCalendarBean1 bean2 = signInCalendarBeans.get(1);
            SignInCalendarBean1 bean3 = signInCalendarBeans.get(2);
            SignInCalendarBean1 bean4 = signInCalendarBeans.get(3);
            SignInCalendarBean1 bean5 = signInCalendarBeans.get(4);
            SignInCalendarBean1 bean6 = signInCalendarBeans.get(5);
            SignInCalendarBean1 bean7 = signInCalendarBeans.get(6);
            // toDays is compared as a string: "0" labels the cell today, "1" labels it tomorrow,
            // and any other value, null included, falls through to the date.
            if ("0".equals(bean1.getToDays())) {
                calendarDay1.setTime(mContext.getString(R.string.today));
            } else if ("1".equals(bean1.getToDays())) {
                calendarDay1.setTime(mContext.getString(R.string.tomorrow));
            } else {
                // getTime must hold a whole number: it is parsed as a long and formatted by
                // DateUtils.stampToMonthAndDay, and a non-numeric value throws
                // NumberFormatException.
                calendarDay1.setTime(DateUtils.stampToMonthAndDay(Long.parseLong(bean1.getTime())));
            }
            calendarDay1.setWater(bean1.getWater());
            // Status "0" gets the will background, "1" gets the signed background, and anything
            // else gets the passed background; the last two branches also call
            // setClickable(false).
            if ("0".equals(bean1.getStatus())) {
                calendarDay1.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_will));
            } else if ("1".equals(bean1.getStatus())) {
                calendarDay1.setClickable(false);
                calendarDay1.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_signed));
            } else {
                calendarDay1.setClickable(false);
                calendarDay1.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_passed));
            }

            // Day 2 uses the same label and status rules as day 1, reading bean2.
            if ("0".equals(bean2.getToDays())) {
                calendarDay2.setTime(mContext.getString(R.string.today));
            } else if ("1".equals(bean2.getToDays())) {
                calendarDay2.setTime(mContext.getString(R.string.tomorrow));
            } else {
                calendarDay2.setTime(DateUtils.stampToMonthAndDay(Long.parseLong(bean2.getTime())));
            }
            calendarDay2.setWater(bean2.getWater());
            if ("0".equals(bean2.getStatus())) {
                calendarDay2.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_will));
            } else if ("1".equals(bean2.getStatus())) {
                calendarDay2.setClickable(false);
                calendarDay2.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_signed));
            } else {
                calendarDay2.setClickable(false);
                calendarDay2.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_passed));
            }

            // Days 3 to 7 set the background before setClickable in the signed branch; these two
            // calls are independent, so the order doesn't change the result.
            if ("0".equals(bean3.getToDays())) {
                calendarDay3.setTime(mContext.getString(R.string.today));
            } else if ("1".equals(bean3.getToDays())) {
                calendarDay3.setTime(mContext.getString(R.string.tomorrow));
            } else {
                calendarDay3.setTime(DateUtils.stampToMonthAndDay(Long.parseLong(bean3.getTime())));
            }
            calendarDay3.setWater(bean3.getWater());
            if ("0".equals(bean3.getStatus())) {
                calendarDay3.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_will));
            } else if ("1".equals(bean3.getStatus())) {
                calendarDay3.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_signed));
                calendarDay3.setClickable(false);
            } else {
                calendarDay3.setClickable(false);
                calendarDay3.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_passed));
            }

            if ("0".equals(bean4.getToDays())) {
                calendarDay4.setTime(mContext.getString(R.string.today));
            } else if ("1".equals(bean4.getToDays())) {
                calendarDay4.setTime(mContext.getString(R.string.tomorrow));
            } else {
                calendarDay4.setTime(DateUtils.stampToMonthAndDay(Long.parseLong(bean4.getTime())));
            }
            calendarDay4.setWater(bean4.getWater());
            if ("0".equals(bean4.getStatus())) {
                calendarDay4.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_will));
            } else if ("1".equals(bean4.getStatus())) {
                calendarDay4.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_signed));
                calendarDay4.setClickable(false);
            } else {
                calendarDay4.setClickable(false);
                calendarDay4.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_passed));
            }

            if ("0".equals(bean5.getToDays())) {
                calendarDay5.setTime(mContext.getString(R.string.today));
            } else if ("1".equals(bean5.getToDays())) {
                calendarDay5.setTime(mContext.getString(R.string.tomorrow));
            } else {
                calendarDay5.setTime(DateUtils.stampToMonthAndDay(Long.parseLong(bean5.getTime())));
            }
            calendarDay5.setWater(bean5.getWater());
            if ("0".equals(bean5.getStatus())) {
                calendarDay5.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_will));
            } else if ("1".equals(bean5.getStatus())) {
                calendarDay5.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_signed));
                calendarDay5.setClickable(false);
            } else {
                calendarDay5.setClickable(false);
                calendarDay5.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_passed));
            }

            if ("0".equals(bean6.getToDays())) {
                calendarDay6.setTime(mContext.getString(R.string.today));
            } else if ("1".equals(bean6.getToDays())) {
                calendarDay6.setTime(mContext.getString(R.string.tomorrow));
            } else {
                calendarDay6.setTime(DateUtils.stampToMonthAndDay(Long.parseLong(bean6.getTime())));
            }
            calendarDay6.setWater(bean6.getWater());
            if ("0".equals(bean6.getStatus())) {
                calendarDay6.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_will));
            } else if ("1".equals(bean6.getStatus())) {
                calendarDay6.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_signed));
                calendarDay6.setClickable(false);
            } else {
                calendarDay6.setClickable(false);
                calendarDay6.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_passed));
            }

            if ("0".equals(bean7.getToDays())) {
                calendarDay7.setTime(mContext.getString(R.string.today));
            } else if ("1".equals(bean7.getToDays())) {
                calendarDay7.setTime(mContext.getString(R.string.tomorrow));
            } else {
                calendarDay7.setTime(DateUtils.stampToMonthAndDay(Long.parseLong(bean7.getTime())));
            }
            calendarDay7.setWater(bean7.getWater());
            if ("0".equals(bean7.getStatus())) {
                calendarDay7.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_will));
            } else if ("1".equals(bean7.getStatus())) {
                calendarDay7.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_signed));
                calendarDay7.setClickable(false);
            } else {
                calendarDay7.setClickable(false);
                calendarDay7.setCalendarBackground(mContext.getDrawable(R.drawable.bg_sign_in_passed));
            }

            // Each click reports the cell's view id and its bean. The dialog's mListener is not
            // null-checked, so it must be set before a day is tapped.
            calendarDay1.setOnClickListener(view -> {
                confirmDialog.mListener.onDayClick(R.id.cl_day1, bean1);
            });
            calendarDay2.setOnClickListener(view -> {
                confirmDialog.mListener.onDayClick(R.id.cl_day2, bean2);
            });
            calendarDay3.setOnClickListener(view -> {
                confirmDialog.mListener.onDayClick(R.id.cl_day3, bean3);
            });
            calendarDay4.setOnClickListener(view -> {
                confirmDialog.mListener.onDayClick(R.id.cl_day4, bean4);
            });
            calendarDay5.setOnClickListener(view -> {
                confirmDialog.mListener.onDayClick(R.id.cl_day5, bean5);
            });
            calendarDay6.setOnClickListener(view -> {
                confirmDialog.mListener.onDayClick(R.id.cl_day6, bean6);
            });
            calendarDay7.setOnClickListener(view -> {
                confirmDialog.mListener.onDayClick(R.id.cl_day7, bean7);
            });
            // Set after all listeners are attached; a repeat call sets the same view as content
            // again.
            confirmDialog.setContentView(view);
            // Uses isCancelOutside as it stands at this call.
            confirmDialog.setCanceledOnTouchOutside(isCancelOutside);
        }

        /**
         * Null until create() has run.
         */
        public View getRootView() {
            return view;
        }

    }
}
