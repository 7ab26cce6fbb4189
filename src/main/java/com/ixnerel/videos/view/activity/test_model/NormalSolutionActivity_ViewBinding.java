/*
 * Wires the back and copy views of NormalSolutionActivity to its onClick(View) and binds no
 * fields. It keeps both views so that unbind can remove their listeners. The one-argument
 * constructor searches the window's decor view, so the layout must already be set or the required
 * lookups throw.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class NormalSolutionActivity_ViewBinding implements Unbinder {
  private NormalSolutionActivity target;

  private View ivBackView;

  private View tvCopyWechatView;

  public NormalSolutionActivity_ViewBinding(NormalSolutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NormalSolutionActivity_ViewBinding(final NormalSolutionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_wechat, "method 'onClick'");
    tvCopyWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // With no activity fields to clear, target is checked and nulled directly; a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvCopyWechatView.setOnClickListener(null);
    tvCopyWechatView = null;
  }
}
