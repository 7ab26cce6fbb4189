/*
 * Connects CreateVideoWelfareFragment's view fields to the views found under the given root, and
 * routes clicks on the join and rules images to the fragment's onViewClick. The constructor does
 * all the lookups at once, and unbind later clears every field and listener it set. Calling unbind
 * a second time throws IllegalStateException.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.RoundImageView;

public class CreateVideoWelfareFragment_ViewBinding implements Unbinder {
  private CreateVideoWelfareFragment target;

  private View ivJoinView;
  private View ivJoinRuleView;

  /**
   * Each findRequiredViewAsType call fails with an exception if the id is missing or the view has
   * the wrong type; the quoted description is used in that exception message.
   */
  public CreateVideoWelfareFragment_ViewBinding(final CreateVideoWelfareFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTotalDiamond = Utils.findRequiredViewAsType(source, R.id.tv_total_diamond, "field 'tvTotalDiamond'", TextView.class);
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tvJoinCount'", TextView.class);
    target.tvProfitNobody = Utils.findRequiredViewAsType(source, R.id.tv_profit_nobody, "field 'tvProfitNobody'", TextView.class);
    target.llItemCreateProfit = Utils.findRequiredViewAsType(source, R.id.layout_item_create_profit, "field 'llItemCreateProfit'", LinearLayout.class);
    target.tvCreateProfitRank = Utils.findRequiredViewAsType(source, R.id.tv_create_profit_rank, "field 'tvCreateProfitRank'", TextView.class);
    target.rivCreatePhoto = Utils.findRequiredViewAsType(source, R.id.riv_create_photo, "field 'rivCreatePhoto'", RoundImageView.class);
    target.tvCreateProfitName = Utils.findRequiredViewAsType(source, R.id.tv_create_profit_name, "field 'tvCreateProfitName'", TextView.class);
    target.tvCreateProfitRankDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_create_profit_rank_diamonds, "field 'tvCreateProfitRankDiamonds'", TextView.class);
    target.nsvRank = Utils.findRequiredViewAsType(source, R.id.nsv_rank_father, "field 'nsvRank'", NestedScrollView.class);
    target.rvRankContent = Utils.findRequiredViewAsType(source, R.id.rv_rank_content, "field 'rvRankContent'", RecyclerView.class);
    // iv_join is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_join, "field 'ivJoin' and method 'onViewClick'");
    target.ivJoin = Utils.castView(view, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    ivJoinView = view;
    // A DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The rules image has no field in the fragment; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_join_rule, "method 'onViewClick'");
    ivJoinRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateVideoWelfareFragment target = this.target;
    // target doubles as the "already unbound" flag, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalDiamond = null;
    target.tvJoinCount = null;
    target.tvProfitNobody = null;
    target.llItemCreateProfit = null;
    target.tvCreateProfitRank = null;
    target.rivCreatePhoto = null;
    target.tvCreateProfitName = null;
    target.tvCreateProfitRankDiamonds = null;
    target.nsvRank = null;
    target.rvRankContent = null;
    target.ivJoin = null;

    // Removing the listeners stops the views from keeping references back to the fragment.
    ivJoinView.setOnClickListener(null);
    ivJoinView = null;
    ivJoinRuleView.setOnClickListener(null);
    ivJoinRuleView = null;
  }
}
