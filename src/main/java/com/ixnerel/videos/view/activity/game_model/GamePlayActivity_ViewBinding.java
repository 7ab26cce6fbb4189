/*
 * Binds GamePlayActivity's four progress views and routes clicks on the two game buttons and the
 * back button to its onClick. The one-argument constructor uses the window's decor view as the
 * lookup root. unbind clears the view fields and removes each click listener, and throws if called
 * twice.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class GamePlayActivity_ViewBinding implements Unbinder {
  private GamePlayActivity target;

  /**
   * The three view fields keep the clickable buttons (two-game, three-number, back) so that unbind
   * can detach their listeners.
   */
  private View view7f0a08c4;

  private View view7f0a0684;

  private View view7f0a007b;

  public GamePlayActivity_ViewBinding(GamePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GamePlayActivity_ViewBinding(final GamePlayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist and the view to have the given type, and names the
    // field in the error otherwise.
    target.rlTimeProgress = Utils.findRequiredViewAsType(source, R.id.rl_time_progress, "field 'rlTimeProgress'", RelativeLayout.class);
    target.ivTimeProgress = Utils.findRequiredViewAsType(source, R.id.iv_time_progress, "field 'ivTimeProgress'", ImageView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.two_game_iv, "method 'onClick'");
    view7f0a08c4 = view;
    // The debouncing listener ignores rapid repeat taps, so each button starts at most one
    // GameRecycleViewActivity per quick burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_number_iv, "method 'onClick'");
    view7f0a0684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    view7f0a007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the target reference first so that a repeat call throws, then nulls the four fields and
   * removes all three listeners so the buttons no longer call into the activity.
   */
  @Override
  public void unbind() {
    GamePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTimeProgress = null;
    target.ivTimeProgress = null;
    target.tvLastTime = null;
    target.tvTotalTime = null;

    view7f0a08c4.setOnClickListener(null);
    view7f0a08c4 = null;
    view7f0a0684.setOnClickListener(null);
    view7f0a0684 = null;
    view7f0a007b.setOnClickListener(null);
    view7f0a007b = null;
  }
}
