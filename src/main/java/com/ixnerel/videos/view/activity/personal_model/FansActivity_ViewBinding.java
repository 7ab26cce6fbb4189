/*
 * Assigns FansActivity's list, refresh layout and placeholder image fields by id, using the
 * window's decor view as the root in the one-argument constructor. unbind sets the fields to null
 * and throws if called a second time.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.BetterRecyclerView;
import com.ixnerel.videos.view.widget.pull.CommonRefreshLayout;

public class FansActivity_ViewBinding implements Unbinder {
  private FansActivity target;

  public FansActivity_ViewBinding(FansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FansActivity_ViewBinding(FansActivity target, View source) {
    this.target = target;

    // A required lookup fails with the quoted field name when the id is missing or has the wrong
    // type.
    target.rvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'rvFans'", BetterRecyclerView.class);
    target.crlFans = Utils.findRequiredViewAsType(source, R.id.crl_fans, "field 'crlFans'", CommonRefreshLayout.class);
    target.ivNoFans = Utils.findRequiredViewAsType(source, R.id.iv_no_fans, "field 'ivNoFans'", ImageView.class);
  }

  @Override
  public void unbind() {
    FansActivity target = this.target;
    // The target is cleared on the first unbind, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFans = null;
    target.crlFans = null;
    target.ivNoFans = null;
  }
}
