/*
 * Binds the wallet screen's RecyclerView and no-card image to a MyWalletActivity by view id. The
 * one-argument constructor searches the window's decor view, the other searches any given view,
 * and unbind nulls both fields.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the decor view as the root so the views can be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.rvMyWallet = Utils.findRequiredViewAsType(source, R.id.rv_my_wallet, "field 'rvMyWallet'", RecyclerView.class);
    target.ivNoCard = Utils.findRequiredViewAsType(source, R.id.iv_no_card, "field 'ivNoCard'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyWallet = null;
    target.ivNoCard = null;
  }
}
