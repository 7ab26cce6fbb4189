/*
 * Binds the sign-in screen's views from a layout root into fields of a SignInActivity, sends taps
 * on six views to the activity's single onClick, and undoes all of it in unbind. Every lookup is
 * required, so a layout missing any listed id fails while this object is being built rather than
 * later. Views that carry a listener are also kept in this object's own fields, because unbind has
 * to reach them to detach the listener after the activity's fields are cleared. unbind may run
 * only once per binding; a second call throws.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.AutoPollRecyclerView;
import com.ixnerel.videos.view.widget.RoundImageView;

//签到
public class SignInActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and also serves as the flag that catches a repeated
     * unbind.
     */
    private SignInActivity target;

    /**
     * Held only so unbind can remove its click listener; the activity gets no field for this view.
     */
    private View view7f090194;
    private View view7f0903c3;
    private View view7f090393;
    private View view7f0902bf;
    private View view7f09024e;
    private View view7f0903b3;

    /**
     * Searches the whole window decor view, so it must run after the activity's layout has been
     * set into the window.
     */
    public SignInActivity_ViewBinding(SignInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignInActivity_ViewBinding(final SignInActivity target, View source) {
        this.target = target;

        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);

        target.arvPrizeData = Utils.findRequiredViewAsType(source, R.id.arv_prize_data, "field 'arvPrizeData'", AutoPollRecyclerView.class);
        target.tvDiamondsCount = Utils.findRequiredViewAsType(source, R.id.tv_diamonds_count, "field 'tvDiamondsCount'", TextView.class);

        // One lookup serves both the field and the listener; castView then checks the type and
        // fails, quoting the given description, if the view is not an ImageView.
        view7f0903c3 = Utils.findRequiredView(source, R.id.iv_calendar_last, "field 'ivCalendarLast' and method 'onClick'");
        target.ivCalendarLast = Utils.castView(view7f0903c3, R.id.iv_calendar_last, "field 'ivCalendarLast'", ImageView.class);
        // Every listener here forwards to the same target.onClick with the clicked view, so the
        // activity tells the buttons apart by the view it receives; the debouncing base ignores a
        // repeat tap that arrives before it re-enables clicks.
        view7f0903c3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view7f090393 = Utils.findRequiredView(source, R.id.iv_calendar_next, "field 'ivCalendarNext' and method 'onClick'");
        target.ivCalendarNext = Utils.castView(view7f090393, R.id.iv_calendar_next, "field 'ivCalendarNext'", ImageView.class);
        view7f090393.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These five lookups bind display-only views with no listener, so unbind only has to null
        // them.
        target.tvCurDate = Utils.findRequiredViewAsType(source, R.id.tv_cur_date, "field 'tvCurDate'", TextView.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", RoundImageView.class);
        target.ivEmptyLucky = Utils.findRequiredViewAsType(source, R.id.iv_empty_lucky_draw, "field 'ivEmptyLucky'", ImageView.class);
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_active_rule, "field 'tvRule'", TextView.class);
        target.tvSignDesc = Utils.findRequiredViewAsType(source, R.id.tv_sign_desc, "field 'tvSignDesc'", TextView.class);

        view7f0902bf = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onClick'");
        target.tvSignIn = Utils.castView(view7f0902bf, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
        view7f0902bf.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Bound as a plain View with no type check, so any view class with this id is accepted.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");

        // Bound only for its click; the activity has no field for this view, and the same holds
        // for the next two.
        view7f0903b3 = Utils.findRequiredView(source, R.id.tv_luck_draw, "method 'onClick'");
        view7f0903b3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f09024e = Utils.findRequiredView(source, R.id.iv_sign_in_share, "method 'onClick'");
        view7f09024e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view7f090194 = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        view7f090194.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing this.target, so the activity's fields can
        // still be nulled below.
        SignInActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later unbind sees null and throws instead of touching the views
        // again.
        this.target = null;

        target.calendarView = null;
        target.arvPrizeData = null;
        target.tvDiamondsCount = null;
        target.ivCalendarLast = null;
        target.ivCalendarNext = null;
        target.tvCurDate = null;
        target.ivUserHead = null;
        target.ivEmptyLucky = null;
        target.tvRule = null;
        target.tvSignDesc = null;
        target.tvSignIn = null;
        target.statusBarView = null;

        // Both the listener and the reference are dropped, so a view that outlives this binding no
        // longer holds an anonymous listener that captures the activity.
        view7f0903c3.setOnClickListener(null);
        view7f0903c3 = null;
        view7f090393.setOnClickListener(null);
        view7f090393 = null;
        view7f0902bf.setOnClickListener(null);
        view7f0902bf = null;
        view7f0903b3.setOnClickListener(null);
        view7f0903b3 = null;
        view7f09024e.setOnClickListener(null);
        view7f09024e = null;
        view7f090194.setOnClickListener(null);
        view7f090194 = null;
    }
}
