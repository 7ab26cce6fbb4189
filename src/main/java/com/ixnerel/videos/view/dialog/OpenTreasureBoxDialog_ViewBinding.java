/*
 * Connects an OpenTreasureBoxDialog to its inflated layout. The constructor looks up each required
 * view by id, fills the dialog's bound fields and sends taps on the know button to onViewClick.
 * unbind nulls those fields and detaches the listener, and it may run only once.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class OpenTreasureBoxDialog_ViewBinding implements Unbinder {
  private OpenTreasureBoxDialog target;

  private View viewTvKnow;

  public OpenTreasureBoxDialog_ViewBinding(final OpenTreasureBoxDialog target, View source) {
    this.target = target;

    View view;
    // findRequired lookups throw if source lacks the id or the view has another type, and the
    // quoted text names the field in that error.
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onViewClick'");
    target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
    // The know view is kept here so unbind can detach its listener after the dialog's own field is
    // nulled.
    viewTvKnow = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvDiamondsCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondsCount'", TextView.class);
    target.layoutDiamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layoutDiamond'", LinearLayout.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail_diamond, "field 'tvDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenTreasureBoxDialog target = this.target;
    // A null target means bindings were already cleared, so a second unbind throws instead of
    // acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
    target.tvKnow = null;
    target.tvDiamondsCount = null;
    target.layoutDiamond = null;
    target.tvDetail = null;

    viewTvKnow.setOnClickListener(null);
    viewTvKnow = null;
  }
}
