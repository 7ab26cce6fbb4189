/*
 * Connects DigitalTurntableSettingActivity to its layout. The constructor finds seven views by id,
 * stores the two toggle icons in the activity's fields and routes a click on any of the seven to
 * the activity's onClick. Each clickable view is also kept here so unbind can remove its listener.
 * unbind clears the activity's fields and references, and throws if it runs a second time.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class DigitalTurntableSettingActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; unbind sets it to null, which lets a repeated unbind be detected.
   */
  private DigitalTurntableSettingActivity target;

  private View soundOpenIvView;

  private View blueMusicIvView;

  private View gotoBtnView;

  private View backIvView;

  private View finishIvView;

  private View gameOverBtnView;

  private View resetGameBtnView;

  public DigitalTurntableSettingActivity_ViewBinding(DigitalTurntableSettingActivity target) {
    // Uses the window's decor view as the search root, so binding needs the content view to be in
    // place already.
    this(target, target.getWindow().getDecorView());
  }

  public DigitalTurntableSettingActivity_ViewBinding(final DigitalTurntableSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when sound_open_iv is not in the layout; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.sound_open_iv, "field 'soundOpenIv' and method 'onClick'");
    // castView requires an ImageView, the type of the activity's soundOpenIv field.
    target.soundOpenIv = Utils.castView(view, R.id.sound_open_iv, "field 'soundOpenIv'", ImageView.class);
    soundOpenIvView = view;
    // Debounced: a second click before the first click's re-enable post runs on the main thread is
    // dropped, so a double tap toggles the sound flag once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blue_music_iv, "field 'blueMusicIv' and method 'onClick'");
    target.blueMusicIv = Utils.castView(view, R.id.blue_music_iv, "field 'blueMusicIv'", ImageView.class);
    blueMusicIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five buttons have no activity field. Each view is kept only so its listener can be
    // detached later, and onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.goto_btn, "method 'onClick'");
    gotoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_iv, "method 'onClick'");
    finishIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_over_btn, "method 'onClick'");
    gameOverBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_game_btn, "method 'onClick'");
    resetGameBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DigitalTurntableSettingActivity target = this.target;
    // Fails on a second unbind, when target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from using the two icons after unbinding.
    target.soundOpenIv = null;
    target.blueMusicIv = null;

    // Detaching the listeners removes the anonymous classes that capture the activity, so the
    // views stop referencing it.
    soundOpenIvView.setOnClickListener(null);
    soundOpenIvView = null;
    blueMusicIvView.setOnClickListener(null);
    blueMusicIvView = null;
    gotoBtnView.setOnClickListener(null);
    gotoBtnView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    finishIvView.setOnClickListener(null);
    finishIvView = null;
    gameOverBtnView.setOnClickListener(null);
    gameOverBtnView = null;
    resetGameBtnView.setOnClickListener(null);
    resetGameBtnView = null;
  }
}
