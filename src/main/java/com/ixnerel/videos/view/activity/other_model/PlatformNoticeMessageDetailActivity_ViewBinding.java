/*
 * Looks up the four views that PlatformNoticeMessageDetailActivity needs, by id under the source
 * view, and stores them in its fields. No clicks are bound here. unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.CustomWebView;
import com.ixnerel.videos.view.widget.RoundImageView;

public class PlatformNoticeMessageDetailActivity_ViewBinding implements Unbinder {
  private PlatformNoticeMessageDetailActivity target;

  public PlatformNoticeMessageDetailActivity_ViewBinding(
      PlatformNoticeMessageDetailActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PlatformNoticeMessageDetailActivity_ViewBinding(
      PlatformNoticeMessageDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or its view has
    // another type.
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'roundImageView'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.customWebView = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'customWebView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    PlatformNoticeMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundImageView = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.customWebView = null;
  }
}
