/*
 * Finds the train-plan screen's list, top tab bar, top container and blank view under one root and
 * assigns them to the activity's fields; unbind nulls them and works only once. The one-argument
 * constructor searches the window's decor view, so setContentView must have run, and a missing or
 * wrongly typed id throws during construction.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.StickyNavHost;

public class TrainPlanActivity_ViewBinding implements Unbinder {
  private TrainPlanActivity target;

  public TrainPlanActivity_ViewBinding(TrainPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainPlanActivity_ViewBinding(TrainPlanActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_plan, "field 'mListView'", ListView.class);
    target.topNavBar = Utils.findRequiredViewAsType(source, R.id.snh_top, "field 'topNavBar'", StickyNavHost.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.blank = Utils.findRequiredView(source, R.id.view_blank, "field 'blank'");
  }

  @Override
  public void unbind() {
    TrainPlanActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.topNavBar = null;
    target.llTop = null;
    target.blank = null;
  }
}
