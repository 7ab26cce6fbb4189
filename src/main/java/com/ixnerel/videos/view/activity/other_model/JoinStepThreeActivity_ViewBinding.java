/*
 * Routes taps on JoinStepThreeActivity's finish text and title back icon to its onClick through
 * debouncing listeners. Both views are kept so unbind can detach their listeners. No fields are
 * assigned on the activity.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class JoinStepThreeActivity_ViewBinding implements Unbinder {
  private JoinStepThreeActivity target;

  /**
   * Stored only for unbind.
   */
  private View finishView;

  /**
   * Stored only for unbind.
   */
  private View backView;

  public JoinStepThreeActivity_ViewBinding(JoinStepThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinStepThreeActivity_ViewBinding(final JoinStepThreeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second view uses the same onClick, and the activity's switch tells the two apart by id.
    view = Utils.findRequiredView(source, R.id.iv_back_my_title, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No local copy is needed, because there are no activity fields to clear after target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Both listeners are removed, so neither view keeps a reference to the unbound activity.
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
