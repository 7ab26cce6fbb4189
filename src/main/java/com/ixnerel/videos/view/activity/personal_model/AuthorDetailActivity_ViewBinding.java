/*
 * Connects an AuthorDetailActivity to its layout. The constructor looks up each required view by
 * resource id, stores it in the activity's matching field, and attaches debounced click listeners
 * that all forward to the activity's single onViewClick method. The five View fields keep the
 * clickable views so that unbind can later detach their listeners. Construction must come first,
 * and unbind may run only once; after it, every bound field in the activity is null.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.MaskImageView;
import com.ixnerel.videos.view.widget.RoundImageView;

public class AuthorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private AuthorDetailActivity target;

  /**
   * Kept so unbind can remove this view's click listener. ll_follow, tv_edit_user and
   * tv_empty_operate are also stored in activity fields, but iv_finish and iv_share are held only
   * here.
   */
  private View viewLlFollow;

  private View viewTvEditUser;

  private View viewTvEmptyOperate;

  private View viewIvFinish;

  private View viewIvShare;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs or the required lookups fail.
   */
  public AuthorDetailActivity_ViewBinding(AuthorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorDetailActivity_ViewBinding(final AuthorDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup, which is then cast for the
    // field and remembered for unbind.
    View view;
    // findRequiredView fails with the quoted description when the id is absent under source, so
    // every id listed here must exist in the layout.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.roundImageViewHead = Utils.findRequiredViewAsType(source, R.id.riv_head, "field 'roundImageViewHead'", RoundImageView.class);
    // Fetched untyped first because the same view serves both the field and the listener; castView
    // then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClick'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    viewLlFollow = view;
    // All five listeners call the same onViewClick, so the activity must branch on the clicked
    // view's id. The debouncing listener filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The element with id iv_follow is bound as a TextView, so the cast only succeeds if the
    // layout declares a TextView or a subclass there.
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'ivFollow'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    target.layoutEquityPack = Utils.findRequiredViewAsType(source, R.id.layout_equity_pack, "field 'layoutEquityPack'", LinearLayout.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.rvAuthorVideo = Utils.findRequiredViewAsType(source, R.id.rv_author_video, "field 'rvAuthorVideo'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.layoutSelfFollow = Utils.findRequiredViewAsType(source, R.id.layout_self_follow, "field 'layoutSelfFollow'", LinearLayout.class);
    target.tvSelfFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_self_follow_count, "field 'tvSelfFollowCount'", TextView.class);
    target.tvSelfFansCount = Utils.findRequiredViewAsType(source, R.id.tv_self_fans_count, "field 'tvSelfFansCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_user, "field 'tvEditSelf' and method 'onViewClick'");
    target.tvEditSelf = Utils.castView(view, R.id.tv_edit_user, "field 'tvEditSelf'", TextView.class);
    viewTvEditUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutAuthorFollow = Utils.findRequiredViewAsType(source, R.id.layout_author_follow, "field 'layoutAuthorFollow'", LinearLayout.class);
    target.layoutSelfInfo = Utils.findRequiredViewAsType(source, R.id.layout_self_info, "field 'layoutSelfInfo'", LinearLayout.class);
    // The field name and the id differ here (ivUser comes from iv_user_back, and layoutTop from
    // layout_view); the lookup uses only the id.
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user_back, "field 'ivUser'", MaskImageView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_empty_operate, "field 'tvEmptyOperate' and method 'onViewClick'");
    target.tvEmptyOperate = Utils.castView(view, R.id.tv_empty_operate, "field 'tvEmptyOperate'", TextView.class);
    viewTvEmptyOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutName = Utils.findRequiredViewAsType(source, R.id.layout_name, "field 'layoutName'", LinearLayout.class);
    // iv_finish and iv_share get a click listener but no activity field, so the activity sees them
    // only as the clicked view passed to onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClick'");
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing, so a second call
    // finds null and throws instead of clearing twice.
    AuthorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set by the constructor, so the activity no longer references these
    // views after unbinding.
    target.statusBarView = null;
    target.roundImageViewHead = null;
    target.llFollow = null;
    target.ivFollow = null;
    target.tvFollow = null;
    target.tvAuthorName = null;
    target.ivVipStatus = null;
    target.layoutEquityPack = null;
    target.tvFollowCount = null;
    target.tvFansCount = null;
    target.rvAuthorVideo = null;
    target.layoutEmpty = null;
    target.ivEmpty = null;
    target.layoutSelfFollow = null;
    target.tvSelfFollowCount = null;
    target.tvSelfFansCount = null;
    target.tvEditSelf = null;
    target.layoutAuthorFollow = null;
    target.layoutSelfInfo = null;
    target.ivUser = null;
    target.layoutTop = null;
    target.tvEmptyOperate = null;
    target.layoutName = null;

    // Listeners are removed before the references are dropped; otherwise the views would keep
    // listeners that call back into the activity.
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewTvEditUser.setOnClickListener(null);
    viewTvEditUser = null;
    viewTvEmptyOperate.setOnClickListener(null);
    viewTvEmptyOperate = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
