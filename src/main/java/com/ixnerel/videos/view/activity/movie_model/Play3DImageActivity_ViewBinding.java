/*
 * Assigns Play3DImageActivity's pager, name and index labels, distance alert text and eye-tracking
 * image from the given root, and makes rl_back both a field and a click source forwarding to
 * onClick. unbind clears all six fields and the back listener. Each lookup is required and throws
 * if an id is absent or the type does not match.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds Play3DImageActivity's views and click handlers. unbind clears them again.
 */
public class Play3DImageActivity_ViewBinding implements Unbinder {
  private Play3DImageActivity target;

  /**
   * Second reference to rl_back so unbind can detach its listener after target.rl_back is nulled.
   */
  private View viewRlBack;

  public Play3DImageActivity_ViewBinding(Play3DImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Play3DImageActivity_ViewBinding(final Play3DImageActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_play_index = Utils.findRequiredViewAsType(source, R.id.tv_play_index, "field 'tv_play_index'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onClick'");
    // Stored as a plain View, so no cast is made for this field.
    target.rl_back = view;
    viewRlBack = view;
    // Rapid taps on back are debounced before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDistanceAlert = Utils.findRequiredViewAsType(source, R.id.tv_distance_alert, "field 'tvDistanceAlert'", TextView.class);
    target.iv_eyes_tacking = Utils.findRequiredViewAsType(source, R.id.iv_eyes_tacking, "field 'iv_eyes_tacking'", ImageView.class);
  }

  @Override
  public void unbind() {
    Play3DImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tv_name = null;
    target.tv_play_index = null;
    target.rl_back = null;
    target.tvDistanceAlert = null;
    target.iv_eyes_tacking = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
