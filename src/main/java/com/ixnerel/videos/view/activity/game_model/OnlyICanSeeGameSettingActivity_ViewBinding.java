/*
 * Connects the game settings screen's views to its activity. It looks up the background-music and
 * sound-effect image views and stores them in the activity's fields, then routes clicks from those
 * two, the back view and the game-over view to the activity's single onClick. The constructor does
 * all lookups at once and keeps each clicked view so unbind can detach its listener. unbind may be
 * called only once after construction.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class OnlyICanSeeGameSettingActivity_ViewBinding implements Unbinder {
  private OnlyICanSeeGameSettingActivity target;

  private View viewIvSoundEffect;

  private View viewIvBgm;

  private View viewIvBack;

  private View viewTvGameOver;

  /**
   * Uses the activity's window decor view as the root to search, so the content view must already
   * be set when this runs.
   */
  public OnlyICanSeeGameSettingActivity_ViewBinding(OnlyICanSeeGameSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnlyICanSeeGameSettingActivity_ViewBinding(final OnlyICanSeeGameSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails when the id is absent from source; the quoted text names the field and method that
    // needed the view.
    view = Utils.findRequiredView(source, R.id.iv_bgm, "field 'ivBgm' and method 'onClick'");
    target.ivBgm = Utils.castView(view, R.id.iv_bgm, "field 'ivBgm'", ImageView.class);
    viewIvBgm = view;
    // Each listener is a debouncing one, so a rapid second tap on any bound view is dropped. The
    // activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sound_effect, "field 'ivBtnBgm' and method 'onClick'");
    target.ivBtnBgm = Utils.castView(view, R.id.iv_sound_effect, "field 'ivBtnBgm'", ImageView.class);
    viewIvSoundEffect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_over, "method 'onClick'");
    viewTvGameOver = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlyICanSeeGameSettingActivity target = this.target;
    // A second call throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgm = null;
    target.ivBtnBgm = null;

    viewIvBgm.setOnClickListener(null);
    viewIvBgm = null;
    viewIvSoundEffect.setOnClickListener(null);
    viewIvSoundEffect = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvGameOver.setOnClickListener(null);
    viewTvGameOver = null;
  }
}
