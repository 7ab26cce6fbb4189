/*
 * Fills the five view fields of UpLoadVideoProgressDialog from an inflated layout, failing with an
 * exception that names the field if an id is missing. unbind clears them again, and no click
 * listeners are attached.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.ixnerel.videos.R;

public class UpLoadVideoProgressDialog_ViewBinding implements Unbinder {
  private UpLoadVideoProgressDialog target;

  public UpLoadVideoProgressDialog_ViewBinding(UpLoadVideoProgressDialog target, View source) {
    this.target = target;

    target.tvUpStatus = Utils.findRequiredViewAsType(source, R.id.tv_up_status, "field 'tvUpStatus'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", NumberProgressBar.class);
    target.tvCurProgress = Utils.findRequiredViewAsType(source, R.id.tv_cur_progress, "field 'tvCurProgress'", TextView.class);
    target.tvCurSize = Utils.findRequiredViewAsType(source, R.id.tv_cur_size, "field 'tvCurSize'", TextView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'tvTotalSize'", TextView.class);
  }

  @Override
  public void unbind() {
    UpLoadVideoProgressDialog target = this.target;
    // A repeat unbind throws because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpStatus = null;
    target.progress = null;
    target.tvCurProgress = null;
    target.tvCurSize = null;
    target.tvTotalSize = null;
  }
}
