/*
 * Connects CollectPraiseSendGiftFragment to its inflated layout and disconnects it again. The
 * constructor looks up each view by id, fails if one is absent or of the wrong type, stores it in
 * the fragment's field and wires the three clickable views to onViewClick. unbind undoes all of
 * this and may run only once per binding, since a second call throws.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.RoundImageView;

public class CollectPraiseSendGiftFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which also marks this binding as released.
   */
  private CollectPraiseSendGiftFragment target;

  /**
   * The three click-wired views are kept so unbind can remove their listeners; iv_join_now and
   * iv_search have no field in the fragment, so these are their only references here.
   */
  private View viewIvJoin;

  private View viewIvJoinNow;

  private View viewIvSearch;

  public CollectPraiseSendGiftFragment_ViewBinding(final CollectPraiseSendGiftFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted description names the field in that error.
    target.tvJoinCount = Utils.findRequiredViewAsType(source, R.id.tv_join_count, "field 'tvJoinCount'", TextView.class);
    target.tvDiamondTotal = Utils.findRequiredViewAsType(source, R.id.tv_total_diamond, "field 'tvDiamondTotal'", TextView.class);
    target.rvCollectPraise = Utils.findRequiredViewAsType(source, R.id.rv_collect_praise_list, "field 'rvCollectPraise'", RecyclerView.class);
    target.ivEmptyActive = Utils.findRequiredViewAsType(source, R.id.iv_empty_active, "field 'ivEmptyActive'", ImageView.class);
    target.etCollectPraiseSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etCollectPraiseSearch'", EditText.class);
    target.tvPraiseNotJoin = Utils.findRequiredViewAsType(source, R.id.tv_praise_not_join, "field 'tvPraiseNotJoin'", TextView.class);
    target.clItemPraise = Utils.findRequiredViewAsType(source, R.id.layout_item_collection_praise, "field 'clItemPraise'", RelativeLayout.class);
    target.rivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_praise_photo, "field 'rivUserHead'", RoundImageView.class);
    target.tvPraiseRanking = Utils.findRequiredViewAsType(source, R.id.tv_praise_rank, "field 'tvPraiseRanking'", TextView.class);
    target.tvUserNumber = Utils.findRequiredViewAsType(source, R.id.tv_user_number, "field 'tvUserNumber'", TextView.class);
    target.tvPraiseName = Utils.findRequiredViewAsType(source, R.id.tv_praise_name, "field 'tvPraiseName'", TextView.class);
    target.tvCollectionNumber = Utils.findRequiredViewAsType(source, R.id.tv_collection_number, "field 'tvCollectionNumber'", TextView.class);
    target.ivCollectionPraise = Utils.findRequiredViewAsType(source, R.id.iv_collection_praise, "field 'ivCollectionPraise'", ImageView.class);
    target.tvPraiseDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_praise_diamonds, "field 'tvPraiseDiamonds'", TextView.class);
    target.nsvPraise = Utils.findRequiredViewAsType(source, R.id.nsv_praise, "field 'nsvPraise'", NestedScrollView.class);
    // iv_join is both a field and a click target, so one lookup serves both the cast into the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_join, "field 'ivJoin' and method 'onViewClick'");
    target.ivJoin = Utils.castView(view, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    viewIvJoin = view;
    // Debouncing listeners filter rapid repeat taps before passing the view to onViewClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_join_now, "method 'onViewClick'");
    viewIvJoinNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectPraiseSendGiftFragment target = this.target;
    // A second unbind is rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the old layout.
    target.tvJoinCount = null;
    target.tvDiamondTotal = null;
    target.rvCollectPraise = null;
    target.ivEmptyActive = null;
    target.etCollectPraiseSearch = null;
    target.tvPraiseNotJoin = null;
    target.clItemPraise = null;
    target.rivUserHead = null;
    target.tvPraiseRanking = null;
    target.tvUserNumber = null;
    target.tvPraiseName = null;
    target.tvCollectionNumber = null;
    target.ivCollectionPraise = null;
    target.tvPraiseDiamonds = null;
    target.nsvPraise = null;
    target.ivJoin = null;

    // Listeners are removed so the old views no longer call into the fragment.
    viewIvJoin.setOnClickListener(null);
    viewIvJoin = null;
    viewIvJoinNow.setOnClickListener(null);
    viewIvJoinNow = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
