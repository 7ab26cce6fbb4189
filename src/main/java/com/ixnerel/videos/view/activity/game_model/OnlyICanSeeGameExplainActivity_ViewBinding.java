/*
 * Connects OnlyICanSeeGameExplainActivity's back view to its no-argument onClick. The lookup
 * requires the back id to be present, and a debouncing listener forwards taps without passing the
 * view on. unbind may run only once, because it nulls the target and throws on a second call.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class OnlyICanSeeGameExplainActivity_ViewBinding implements Unbinder {
  private OnlyICanSeeGameExplainActivity target;

  private View backIvView;

  /**
   * Uses the activity's window decor view as the root for the lookup.
   */
  public OnlyICanSeeGameExplainActivity_ViewBinding(OnlyICanSeeGameExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlyICanSeeGameExplainActivity_ViewBinding(final OnlyICanSeeGameExplainActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view argument, so the tapped view is dropped here.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnlyICanSeeGameExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener drops its reference to the activity before the stored view is
    // released.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
