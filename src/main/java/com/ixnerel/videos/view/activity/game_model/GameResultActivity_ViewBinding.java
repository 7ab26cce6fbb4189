/*
 * Connects GameResultActivity's annotated view fields and click handlers to a view hierarchy. The
 * constructor looks up each required id under the source view, stores the typed view in the
 * activity's field, and attaches debouncing click listeners to the finish and back views. Both
 * listeners forward to the activity's onClick. unbind reverses this by clearing the fields and
 * detaching the listeners. It may run only once, because the cleared target marks the binding as
 * spent.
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

import lecho.lib.hellocharts.view.PieChartView;

public class GameResultActivity_ViewBinding implements Unbinder {
  private GameResultActivity target;

  /**
   * Kept so unbind can detach the listener it attached.
   */
  private View tvGameTrainingFinishView;

  private View backIvView;

  /**
   * Binds against the activity's window decor view, so every id is looked up in the whole window
   * content.
   */
  public GameResultActivity_ViewBinding(GameResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameResultActivity_ViewBinding(final GameResultActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist and to have the given type. The description string
    // names the field in the error raised when either check fails.
    target.tvGameResult = Utils.findRequiredViewAsType(source, R.id.tv_game_result, "field 'tvGameResult'", TextView.class);
    target.tvGameAverageTime = Utils.findRequiredViewAsType(source, R.id.tv_game_average_time, "field 'tvGameAverageTime'", TextView.class);
    target.ivMyGameAverageTime = Utils.findRequiredViewAsType(source, R.id.iv_my_game_average_time, "field 'ivMyGameAverageTime'", ImageView.class);
    target.ivSystemAverageTime = Utils.findRequiredViewAsType(source, R.id.iv_system_game_average_time, "field 'ivSystemAverageTime'", ImageView.class);
    target.rlMyGameAverageTime = Utils.findRequiredViewAsType(source, R.id.rl_my_game_average_time, "field 'rlMyGameAverageTime'", RelativeLayout.class);
    target.pieChartView = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChartView'", PieChartView.class);
    target.tvGameCorrect = Utils.findRequiredViewAsType(source, R.id.tv_game_correct, "field 'tvGameCorrect'", TextView.class);
    target.tvMyGameAverageTime = Utils.findRequiredViewAsType(source, R.id.tv_my_game_average_time, "field 'tvMyGameAverageTime'", TextView.class);
    target.tvSystemAverageTime = Utils.findRequiredViewAsType(source, R.id.tv_system_game_average_time, "field 'tvSystemAverageTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_game_training_finish, "method 'onClick'");
    tvGameTrainingFinishView = view;
    // The debouncing listener drops rapid repeat taps before they reach target.onClick. Back and
    // finish are both routed through that one method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before nulling it, so the fields below can still be cleared. A
    // second call finds null and throws.
    GameResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGameResult = null;
    target.tvGameAverageTime = null;
    target.ivMyGameAverageTime = null;
    target.ivSystemAverageTime = null;
    target.rlMyGameAverageTime = null;
    target.pieChartView = null;
    target.tvGameCorrect = null;
    target.tvMyGameAverageTime = null;
    target.tvSystemAverageTime = null;

    // Detaching the listeners drops their references to the activity along with the view
    // references.
    tvGameTrainingFinishView.setOnClickListener(null);
    tvGameTrainingFinishView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
