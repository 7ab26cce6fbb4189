/*
 * Binds the skill screen. It finds the three panel containers and the three dot images and writes
 * them into the activity's fields, and it wires the dots, the back button and the start button to
 * the activity's onClick. Panels are only stored, dots are both stored and listened to, and back
 * and start are only listened to. References to each clicked view are kept here so unbind can
 * remove the listeners, and unbind clears every field it set.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class OnlyICanSeeGameSkillActivity_ViewBinding implements Unbinder {
  private OnlyICanSeeGameSkillActivity target;

  private View viewTvStartChange;

  private View viewIvBack;

  private View viewIvSmallCircle1;

  private View viewIvSmallCircle2;

  private View viewIvSmallCircle3;

  /**
   * Searches from the activity's decor view, so the layout must already be set by setContentView.
   */
  public OnlyICanSeeGameSkillActivity_ViewBinding(OnlyICanSeeGameSkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlyICanSeeGameSkillActivity_ViewBinding(final OnlyICanSeeGameSkillActivity target,
      View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step. A missing id, or a view of another type, fails here with the
    // quoted field name in the message.
    target.llCircle1 = Utils.findRequiredViewAsType(source, R.id.ll_circle1, "field 'llCircle1'", LinearLayout.class);
    target.llCircle2 = Utils.findRequiredViewAsType(source, R.id.ll_circle2, "field 'llCircle2'", LinearLayout.class);
    target.llCircle3 = Utils.findRequiredViewAsType(source, R.id.ll_circle3, "field 'llCircle3'", LinearLayout.class);
    // Found as a plain View first, so the same reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_small_circle1, "field 'ivSmallCircle1' and method 'onClick'");
    target.ivSmallCircle1 = Utils.castView(view, R.id.iv_small_circle1, "field 'ivSmallCircle1'", ImageView.class);
    viewIvSmallCircle1 = view;
    // Debouncing drops a tap that arrives too soon after the last one on any bound view. The
    // activity's switch on view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small_circle2, "field 'ivSmallCircle2' and method 'onClick'");
    target.ivSmallCircle2 = Utils.castView(view, R.id.iv_small_circle2, "field 'ivSmallCircle2'", ImageView.class);
    viewIvSmallCircle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small_circle3, "field 'ivSmallCircle3' and method 'onClick'");
    target.ivSmallCircle3 = Utils.castView(view, R.id.iv_small_circle3, "field 'ivSmallCircle3'", ImageView.class);
    viewIvSmallCircle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_change, "method 'onClick'");
    viewTvStartChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlyICanSeeGameSkillActivity target = this.target;
    // Throws on a repeated call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCircle1 = null;
    target.llCircle2 = null;
    target.llCircle3 = null;
    target.ivSmallCircle1 = null;
    target.ivSmallCircle2 = null;
    target.ivSmallCircle3 = null;

    // Listeners are detached so the kept views no longer call into a released activity.
    viewIvSmallCircle1.setOnClickListener(null);
    viewIvSmallCircle1 = null;
    viewIvSmallCircle2.setOnClickListener(null);
    viewIvSmallCircle2 = null;
    viewIvSmallCircle3.setOnClickListener(null);
    viewIvSmallCircle3 = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvStartChange.setOnClickListener(null);
    viewTvStartChange = null;
  }
}
