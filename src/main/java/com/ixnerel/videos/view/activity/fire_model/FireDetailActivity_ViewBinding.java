/*
 * Binds FireDetailActivity's annotated fields to views found under a root view and routes clicks
 * on iv_add_fire and tv_fire_wave to the activity's onClick through ButterKnife's
 * DebouncingOnClickListener. Construction fills every field at once and throws if a required view
 * is missing or has the wrong type. unbind reverses this by nulling the fields and listeners, and
 * it may be called only once.
 */
package com.ixnerel.videos.view.activity.fire_model;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

import lecho.lib.hellocharts.view.LineChartView;

public class FireDetailActivity_ViewBinding implements Unbinder {
  private FireDetailActivity target;

  /**
   * The two click views are kept so unbind can remove their listeners.
   */
  private View view7f0a0248;

  private View view7f0a075c;

  public FireDetailActivity_ViewBinding(FireDetailActivity target) {
    // Uses the window's decor view as the search root, so it has to run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public FireDetailActivity_ViewBinding(final FireDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.rvFireDetail = Utils.findRequiredViewAsType(source, R.id.rv_fire_detail, "field 'rvFireDetail'", RecyclerView.class);
    target.tvBonfire = Utils.findRequiredViewAsType(source, R.id.tv_bonfire, "field 'tvBonfire'", TextView.class);
    target.tvTotalFire = Utils.findRequiredViewAsType(source, R.id.tv_total_fire, "field 'tvTotalFire'", TextView.class);
    target.etInputDiamonds = Utils.findRequiredViewAsType(source, R.id.et_input_diamonds, "field 'etInputDiamonds'", EditText.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'llChart'", LineChartView.class);
    target.tvFireRange = Utils.findRequiredViewAsType(source, R.id.tv_fire_range, "field 'tvFireRange'", TextView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvVideoDesc'", TextView.class);
    target.ivVideoType = Utils.findRequiredViewAsType(source, R.id.iv_video_type, "field 'ivVideoType'", ImageView.class);
    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImage'", ImageView.class);
    target.tvTotalFireCount = Utils.findRequiredViewAsType(source, R.id.tv_total_fire_count, "field 'tvTotalFireCount'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvTime'", TextView.class);
    target.tvFireIndexTitle = Utils.findRequiredViewAsType(source, R.id.tv_fire_index_title, "field 'tvFireIndexTitle'", TextView.class);
    target.tvHotIndex = Utils.findRequiredViewAsType(source, R.id.tv_hot_index, "field 'tvHotIndex'", TextView.class);
    view7f0a0248 = Utils.findRequiredView(source, R.id.iv_add_fire, "method 'onClick'");
    // The debouncing listener filters rapid repeated clicks before calling the activity's onClick
    // with the clicked view.
    view7f0a0248.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0a075c = Utils.findRequiredView(source, R.id.tv_fire_wave, "method 'onClick'");
    view7f0a075c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FireDetailActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFireDetail = null;
    target.tvBonfire = null;
    target.tvTotalFire = null;
    target.etInputDiamonds = null;
    target.llChart = null;
    target.tvFireRange = null;
    target.tvVideoName = null;
    target.tvVideoDesc = null;
    target.ivVideoType = null;
    target.ivVideoImage = null;
    target.tvTotalFireCount = null;
    target.ivSort = null;
    target.tvTime = null;
    target.tvFireIndexTitle = null;
    target.tvHotIndex = null;

    // Removing the listeners keeps the views from holding references to the activity through these
    // callbacks.
    view7f0a0248.setOnClickListener(null);
    view7f0a0248 = null;
    view7f0a075c.setOnClickListener(null);
    view7f0a075c = null;
  }
}
