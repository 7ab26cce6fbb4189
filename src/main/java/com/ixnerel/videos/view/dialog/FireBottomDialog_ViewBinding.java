/*
 * Looks up every view FireBottomDialog needs in the inflated layout, writes each one into the
 * dialog's fields, and sends taps on the five clickable views to its onClick. Those five views are
 * also kept here so that unbind can detach their listeners, and unbind then nulls all the dialog's
 * view fields. The constructor must run before the dialog uses any bound field, and unbind may run
 * only once.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.CustomWebView;

import lecho.lib.hellocharts.view.LineChartView;

public class FireBottomDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Its being null also marks that unbind has already run.
   */
  private FireBottomDialog target;

  private View ivBonfirePoolView;

  private View ivTotalIndexView;

  private View ivCloseView;

  private View ivAddFireView;

  private View tvCheckMyFireView;

  public FireBottomDialog_ViewBinding(final FireBottomDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, quoting the field description, if the id is missing or the view
    // has another type. A layout change therefore fails here at bind time rather than later.
    target.tvBonfire = Utils.findRequiredViewAsType(source, R.id.tv_bonfire, "field 'tvBonfire'", TextView.class);
    target.tvTotalFire = Utils.findRequiredViewAsType(source, R.id.tv_total_fire, "field 'tvTotalFire'", TextView.class);
    target.etInputDiamonds = Utils.findRequiredViewAsType(source, R.id.et_input_diamonds, "field 'etInputDiamonds'", EditText.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'llChart'", LineChartView.class);
    target.tvHotDay = Utils.findRequiredViewAsType(source, R.id.tv_hot_day, "field 'tvHotDay'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_how_to_play, "field 'tvIntro'", CustomWebView.class);
    // A view that is both a field and a click target is found once as a plain View. It is cast for
    // the field and also kept as a View for unbind.
    view = Utils.findRequiredView(source, R.id.iv_bonfire_pool, "field 'ivBonfirePool' and method 'onClick'");
    target.ivBonfirePool = Utils.castView(view, R.id.iv_bonfire_pool, "field 'ivBonfirePool'", ImageView.class);
    ivBonfirePoolView = view;
    // DebouncingOnClickListener drops repeat taps that arrive while one is still being handled.
    // Every listener calls the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_total_index, "field 'ivTotalIndex' and method 'onClick'");
    target.ivTotalIndex = Utils.castView(view, R.id.iv_total_index, "field 'ivTotalIndex'", ImageView.class);
    ivTotalIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHotIndex = Utils.findRequiredViewAsType(source, R.id.tv_hot_index, "field 'tvHotIndex'", TextView.class);
    target.nsvContent = Utils.findRequiredViewAsType(source, R.id.nsv_content, "field 'nsvContent'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_fire, "method 'onClick'");
    ivAddFireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_my_fire, "method 'onClick'");
    tvCheckMyFireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken because the field is nulled before the dialog's fields are cleared.
    FireBottomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBonfire = null;
    target.tvTotalFire = null;
    target.etInputDiamonds = null;
    target.llChart = null;
    target.tvHotDay = null;
    target.tvIntro = null;
    target.ivBonfirePool = null;
    target.ivTotalIndex = null;
    target.tvHotIndex = null;
    target.nsvContent = null;

    // Clearing the listeners means the views no longer hold the anonymous listeners, and through
    // them the dialog.
    ivBonfirePoolView.setOnClickListener(null);
    ivBonfirePoolView = null;
    ivTotalIndexView.setOnClickListener(null);
    ivTotalIndexView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivAddFireView.setOnClickListener(null);
    ivAddFireView = null;
    tvCheckMyFireView.setOnClickListener(null);
    tvCheckMyFireView = null;
  }
}
