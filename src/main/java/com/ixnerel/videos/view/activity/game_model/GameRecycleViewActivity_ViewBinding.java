/*
 * Connects GameRecycleViewActivity to its layout: it assigns the view fields by id and sends
 * clicks on reset, back and pause to the activity's onclick through debouncing listeners. unbind
 * clears those fields and listeners again, and can run only once.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class GameRecycleViewActivity_ViewBinding implements Unbinder {
    private GameRecycleViewActivity target;

    private View resetBtnView;
    private View backIvView;
    private View pauseBtnView;

    /**
     * Uses the window's decor view as the root in which every id is looked up.
     */
    public GameRecycleViewActivity_ViewBinding(GameRecycleViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a layout missing any of these ids fails while binding instead of
     * leaving a null field.
     */
    public GameRecycleViewActivity_ViewBinding(final GameRecycleViewActivity target, View source) {
        this.target = target;

        View view;
        target.test_ll = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'test_ll'", GridLayout.class);
        view = Utils.findRequiredView(source, R.id.reset_btn, "field 'reset_btn' and method 'onclick'");
        target.reset_btn = Utils.castView(view, R.id.reset_btn, "field 'reset_btn'", Button.class);
        resetBtnView = view;
        // DebouncingOnClickListener drops repeated taps that arrive before the current click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.scoreNumberTv = Utils.findRequiredViewAsType(source, R.id.score_number_tv, "field 'scoreNumberTv'", TextView.class);
        target.countdownTimeTv = Utils.findRequiredViewAsType(source, R.id.countdown_time_tv, "field 'countdownTimeTv'", TextView.class);
        target.gameCheckpointTv = Utils.findRequiredViewAsType(source, R.id.game_checkpoint_tv, "field 'gameCheckpointTv'", TextView.class);
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onclick'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pause_btn, "method 'onclick'");
        pauseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GameRecycleViewActivity target = this.target;
        // A second call throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.test_ll = null;
        target.reset_btn = null;
        target.scoreNumberTv = null;
        target.countdownTimeTv = null;
        target.gameCheckpointTv = null;
        target.statusBarView = null;

        // Removing the listeners stops the views from calling onclick on the activity after
        // unbinding.
        resetBtnView.setOnClickListener(null);
        resetBtnView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        pauseBtnView.setOnClickListener(null);
        pauseBtnView = null;
    }
}
