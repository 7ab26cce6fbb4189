/*
 * Binds the SequelHolder row for ButterKnife. The constructor looks up tv_sequel_num in the row's
 * source view as a required TextView and stores it in the holder. unbind later clears that field.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class MovieDetailActivity$SequelHolder_ViewBinding implements Unbinder {
  private MovieDetailActivity.SequelHolder target;

  public MovieDetailActivity$SequelHolder_ViewBinding(MovieDetailActivity.SequelHolder target,
      View source) {
    this.target = target;

    target.tvSequelNum = Utils.findRequiredViewAsType(source, R.id.tv_sequel_num, "field 'tvSequelNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MovieDetailActivity.SequelHolder target = this.target;
    // A second unbind throws, because the first call sets target to null before it clears the
    // holder's field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSequelNum = null;
  }
}
