/*
 * Finds the title bar in H5ManagerActivity's view tree and assigns it to rlMyTitle, and unbind
 * clears that field again. The one-argument constructor searches the window's decor view.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.MyTitleBar;

public class H5ManagerActivity_ViewBinding implements Unbinder {
  private H5ManagerActivity target;

  public H5ManagerActivity_ViewBinding(H5ManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5ManagerActivity_ViewBinding(H5ManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent, and the quoted text names the field in
    // that error.
    target.rlMyTitle = Utils.findRequiredViewAsType(source, R.id.rl_my_title, "field 'rlMyTitle'", MyTitleBar.class);
  }

  @Override
  public void unbind() {
    H5ManagerActivity target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMyTitle = null;
  }
}
