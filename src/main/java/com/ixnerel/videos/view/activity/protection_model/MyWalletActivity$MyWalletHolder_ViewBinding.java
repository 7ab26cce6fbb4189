/*
 * Binds the two views of one wallet list row to a MyWalletHolder. The constructor finds the card
 * image and the expiry text by id inside the row view, and unbind clears both fields.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class MyWalletActivity$MyWalletHolder_ViewBinding implements Unbinder {
  private MyWalletActivity.MyWalletHolder target;

  public MyWalletActivity$MyWalletHolder_ViewBinding(MyWalletActivity.MyWalletHolder target,
      View source) {
    this.target = target;

    target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_img, "field 'ivCardImage'", ImageView.class);
    target.tvDeadTime = Utils.findRequiredViewAsType(source, R.id.tv_dead_time, "field 'tvDeadTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity.MyWalletHolder target = this.target;
    // The first unbind nulls target, so a second call fails here instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardImage = null;
    target.tvDeadTime = null;
  }
}
