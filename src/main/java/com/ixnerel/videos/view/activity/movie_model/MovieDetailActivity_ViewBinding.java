/*
 * Binds the movie detail screen's views to fields of a MovieDetailActivity and routes clicks on
 * eleven of those views to its single onClick method. The constructor looks up every view by
 * resource id under a root view, casts it to the field's type and stores it on the activity. For
 * clickable views it also attaches a debouncing listener and keeps its own reference to the view.
 * unbind later nulls the activity's fields and detaches those listeners, and it may run only once
 * per binding instance.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.HorizontalRecycleView;
import com.ixnerel.videos.view.widget.RoundImageView;
import com.ixlavio.qas.ASPlaybackView;

public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so null here means the bindings were
   * already released.
   */
  private MovieDetailActivity target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener; for iv_finish,
   * iv_share, tv_more, iv_close and iv_add_fire this field is the only reference, as the activity
   * gets no field for them.
   */
  private View viewCollect;

  private View viewPlay;

  private View viewPauseAdv;

  private View viewExit;

  private View viewHeaderImg;

  private View viewFullScreen;

  private View viewFinish;

  private View viewShare;

  private View viewMore;

  private View viewClose;

  private View viewAddFire;

  /**
   * Uses the window's decor view as the search root, so the activity must already have its content
   * view set, or the required lookups will not find the ids and will throw.
   */
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in source order and each one throws if its id is absent or the view has another
   * type, so a layout missing any id stops binding partway with earlier fields already assigned.
   */
  public MovieDetailActivity_ViewBinding(final MovieDetailActivity target, View source) {
    this.target = target;

    // Reused for every view that gets a click listener; it only carries each looked-up view from
    // lookup to listener setup.
    View view;
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.asvPlayer = Utils.findRequiredViewAsType(source, R.id.asv_detail, "field 'asvPlayer'", ASPlaybackView.class);
    target.tvVideoType = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tvVideoType'", TextView.class);
    target.tvTotalTime1 = Utils.findRequiredViewAsType(source, R.id.tv_total_time1, "field 'tvTotalTime1'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    // Lookup and cast are split because the same view must be both stored on the activity and
    // given a listener; the description names field and method so a failure message points at
    // both.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewCollect = view;
    // The debouncing listener drops a click that arrives before the previous click has finished
    // being handled, so fast double taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to this same method, so onClick must tell the views apart, for
        // example by the clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlayer' and method 'onClick'");
    target.ivPlayer = Utils.castView(view, R.id.iv_play, "field 'ivPlayer'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.hrvSequel = Utils.findRequiredViewAsType(source, R.id.hrv_sequel, "field 'hrvSequel'", HorizontalRecycleView.class);
    target.clSequel = Utils.findRequiredViewAsType(source, R.id.cl_sequel, "field 'clSequel'", ConstraintLayout.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_sample_desc, "field 'tvIntroduction'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_movie, "field 'seekBar'", SeekBar.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
    target.llCloseAdv = Utils.findRequiredViewAsType(source, R.id.ll_close_adv, "field 'llCloseAdv'", LinearLayout.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
    target.tvKnowDetail = Utils.findRequiredViewAsType(source, R.id.tv_know_detail, "field 'tvKnowDetail'", TextView.class);
    // The pause overlay container itself is clickable, while its inner image iv_pause_adv below is
    // bound as a plain field with no listener.
    view = Utils.findRequiredView(source, R.id.rl_pause_adv, "field 'rlPauseAdv' and method 'onClick'");
    target.rlPauseAdv = Utils.castView(view, R.id.rl_pause_adv, "field 'rlPauseAdv'", RelativeLayout.class);
    viewPauseAdv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPauseAdv = Utils.findRequiredViewAsType(source, R.id.iv_pause_adv, "field 'ivPauseAdv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", RelativeLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llBottomProgress = Utils.findRequiredViewAsType(source, R.id.ll_bottom_progress, "field 'llBottomProgress'", LinearLayout.class);
    target.llChooseSequel = Utils.findRequiredViewAsType(source, R.id.ll_choose_sequel, "field 'llChooseSequel'", LinearLayout.class);
    target.layoutAuthor = Utils.findRequiredViewAsType(source, R.id.layout_author, "field 'layoutAuthor'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header_img, "field 'ivHeaderImg' and method 'onClick'");
    // The header image is cast to the app's RoundImageView, so the iv_header_img view in the
    // layout must be that type or a subclass, or the cast fails.
    target.ivHeaderImg = Utils.castView(view, R.id.iv_header_img, "field 'ivHeaderImg'", RoundImageView.class);
    viewHeaderImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_video_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_video_release_time, "field 'tvReleaseTime'", TextView.class);
    target.tvFullScreenTips = Utils.findRequiredViewAsType(source, R.id.tv_full_screen_tip, "field 'tvFullScreenTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "field 'ivFullScreen' and method 'onClick'");
    target.ivFullScreen = Utils.castView(view, R.id.iv_full_screen, "field 'ivFullScreen'", ImageView.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    // Bound without a type check and kept as a plain View, so any widget type under v_title is
    // accepted.
    target.vTitle = Utils.findRequiredView(source, R.id.v_title, "field 'vTitle'");
    target.nsvVideoDetail = Utils.findRequiredViewAsType(source, R.id.nsv_video_detail, "field 'nsvVideoDetail'", NestedScrollView.class);
    target.rlHotIndex = Utils.findRequiredViewAsType(source, R.id.rl_hot_index, "field 'rlHotIndex'", RelativeLayout.class);
    target.tvHotIndex = Utils.findRequiredViewAsType(source, R.id.tv_hot_index, "field 'tvHotIndex'", TextView.class);
    // From here on the views get only a click listener and no activity field; the description
    // mentions just the method for error messages.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_fire, "method 'onClick'");
    viewAddFire = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before clearing means a second unbind call finds
    // null and throws instead of clearing twice.
    MovieDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding the view tree after unbinding; the
    // fields must be read only while bound.
    target.rvRecommend = null;
    target.asvPlayer = null;
    target.tvVideoType = null;
    target.tvTotalTime1 = null;
    target.tvHot = null;
    target.tvVideoTitle = null;
    target.ivCollect = null;
    target.ivPlayer = null;
    target.hrvSequel = null;
    target.clSequel = null;
    target.tvIntroduction = null;
    target.seekBar = null;
    target.tvCurrentTime = null;
    target.tvTotalTime = null;
    target.rlPlayer = null;
    target.tvDesc = null;
    target.layoutDesc = null;
    target.llCloseAdv = null;
    target.tvTimeDesc = null;
    target.tvKnowDetail = null;
    target.rlPauseAdv = null;
    target.ivPauseAdv = null;
    target.tvExit = null;
    target.layoutError = null;
    target.llShare = null;
    target.llBottomProgress = null;
    target.llChooseSequel = null;
    target.layoutAuthor = null;
    target.ivHeaderImg = null;
    target.tvAuthorName = null;
    target.tvReleaseTime = null;
    target.tvFullScreenTips = null;
    target.ivFullScreen = null;
    target.pbLoading = null;
    target.vTitle = null;
    target.nsvVideoDetail = null;
    target.rlHotIndex = null;
    target.tvHotIndex = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // the activity reachable after this call.
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewPauseAdv.setOnClickListener(null);
    viewPauseAdv = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewHeaderImg.setOnClickListener(null);
    viewHeaderImg = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewAddFire.setOnClickListener(null);
    viewAddFire = null;
  }
}
