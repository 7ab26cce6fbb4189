/*
 * Binds the training screen's progress bar, two RecyclerViews, text and image views, and status
 * bar placeholder to fields on TrainingActivity, and forwards clicks on iv_back to its onClick.
 * The constructor does all lookups against the given root and keeps the back view so that unbind
 * can later detach its listener. unbind nulls the fields and may run only once.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class TrainingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check on this value is what rejects a repeated unbind.
   */
  private TrainingActivity target;

  private View ivBackView;

  /**
   * Searches the window's decor view, so the content view must be set first or the required
   * lookups throw.
   */
  public TrainingActivity_ViewBinding(TrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingActivity_ViewBinding(final TrainingActivity target, View source) {
    this.target = target;

    View view;
    target.pbTraining = Utils.findRequiredViewAsType(source, R.id.pb_training, "field 'pbTraining'", ProgressBar.class);
    target.tvDayCount = Utils.findRequiredViewAsType(source, R.id.tv_day_count, "field 'tvDayCount'", TextView.class);
    target.tvTrainingCount = Utils.findRequiredViewAsType(source, R.id.tv_training_count, "field 'tvTrainingCount'", TextView.class);
    target.tvTrainingAverageTime = Utils.findRequiredViewAsType(source, R.id.tv_training_average_time, "field 'tvTrainingAverageTime'", TextView.class);
    target.tvStrength = Utils.findRequiredViewAsType(source, R.id.tv_training_strength, "field 'tvStrength'", TextView.class);
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.tvTotalDay = Utils.findRequiredViewAsType(source, R.id.tv_total_day, "field 'tvTotalDay'", TextView.class);
    target.tvStartTraining = Utils.findRequiredViewAsType(source, R.id.tv_start_training, "field 'tvStartTraining'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // statusBarView is bound as a plain View with no cast.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // iv_back has no activity field; only ivBackView keeps it, so that unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and then cleared first, so a repeated call reaches the exception instead of
    // nulling the fields again.
    TrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pbTraining = null;
    target.tvDayCount = null;
    target.tvTrainingCount = null;
    target.tvTrainingAverageTime = null;
    target.tvStrength = null;
    target.rvCalendar = null;
    target.rvProject = null;
    target.tvTotalDay = null;
    target.tvStartTraining = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvTitle = null;
    target.statusBarView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
