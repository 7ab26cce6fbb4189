/*
 * Binds LuckDrawDialog's seven annotated view fields from the inflated layout and wires its close
 * button and two tab titles to the dialog's onClick. Each listener is a DebouncingOnClickListener,
 * so rapid repeat taps are dropped. unbind nulls the fields and detaches the listeners, and throws
 * if it is called a second time.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class LuckDrawDialog_ViewBinding implements Unbinder {
  private LuckDrawDialog target;

  /**
   * The three view fields keep the clickable views so that unbind can remove their listeners.
   */
  private View view2131362409;

  private View view2131363763;

  private View view2131363793;

  public LuckDrawDialog_ViewBinding(final LuckDrawDialog target, View source) {
    this.target = target;

    View view;
    // The string argument names the field in the error raised when the id is missing from the
    // layout or has the wrong type.
    target.rvLuckDraw = Utils.findRequiredViewAsType(source, R.id.rv_luck_draw, "field 'rvLuckDraw'", RecyclerView.class);
    target.tvDiamondsConsume = Utils.findRequiredViewAsType(source, R.id.tv_diamonds_consume, "field 'tvDiamondsConsume'", TextView.class);
    target.llLuckDrawTitle = Utils.findRequiredViewAsType(source, R.id.ll_luck_draw_title, "field 'llLuckDrawTitle'", LinearLayout.class);
    target.rlLuckDrawOut = Utils.findRequiredViewAsType(source, R.id.rl_luck_draw_out, "field 'rlLuckDrawOut'", RelativeLayout.class);
    target.rlMyPrize = Utils.findRequiredViewAsType(source, R.id.rl_my_prize, "field 'rlMyPrize'", RelativeLayout.class);
    target.rvMyPrize = Utils.findRequiredViewAsType(source, R.id.rv_my_prize, "field 'rvMyPrize'", RecyclerView.class);
    target.tvMyPrizeEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_prize_empty, "field 'tvMyPrizeEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131362409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_luck_draw, "method 'onClick'");
    view2131363763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_prize_title, "method 'onClick'");
    view2131363793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LuckDrawDialog target = this.target;
    // target is cleared just below, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLuckDraw = null;
    target.tvDiamondsConsume = null;
    target.llLuckDrawTitle = null;
    target.rlLuckDrawOut = null;
    target.rlMyPrize = null;
    target.rvMyPrize = null;
    target.tvMyPrizeEmpty = null;

    view2131362409.setOnClickListener(null);
    view2131362409 = null;
    view2131363763.setOnClickListener(null);
    view2131363763 = null;
    view2131363793.setOnClickListener(null);
    view2131363793 = null;
  }
}
