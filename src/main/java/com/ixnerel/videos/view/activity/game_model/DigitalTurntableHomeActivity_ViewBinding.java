/*
 * Connects DigitalTurntableHomeActivity to its layout. The constructor finds each view by id under
 * the source view, stores four of them in the activity's fields and sends clicks on six of them to
 * the activity's single onClick. The clickable views are also kept here so unbind can detach their
 * listeners and drop every reference. unbind may run once; a second call throws.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class DigitalTurntableHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private DigitalTurntableHomeActivity target;

  /**
   * The six clickable views are held only so unbind can remove their listeners.
   */
  private View extremePlayIvView;

  private View tvChoosePersonView;

  private View iorangeIvView;

  private View settingIvView;

  private View gameInfoBtnView;

  private View backIvView;

  public DigitalTurntableHomeActivity_ViewBinding(DigitalTurntableHomeActivity target) {
    // With no explicit root, the activity's decor view is searched, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DigitalTurntableHomeActivity_ViewBinding(final DigitalTurntableHomeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.extreme_play_iv, "field 'extremePlayIv' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it, and fails with a
    // similar message otherwise.
    target.extremePlayIv = Utils.castView(view, R.id.extreme_play_iv, "field 'extremePlayIv'", ImageView.class);
    extremePlayIvView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // post has run on the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivHead and tvName get no listener, so they are found and typed in one call and not kept
    // here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_person, "field 'tvChoosePerson' and method 'onClick'");
    target.tvChoosePerson = Utils.castView(view, R.id.tv_choose_person, "field 'tvChoosePerson'", TextView.class);
    tvChoosePersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views only forward clicks. The activity has no fields for them and tells
    // them apart by view id in onClick.
    view = Utils.findRequiredView(source, R.id.iorange_iv, "method 'onClick'");
    iorangeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_iv, "method 'onClick'");
    settingIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_info_btn, "method 'onClick'");
    gameInfoBtnView = view;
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
  }

  @Override
  public void unbind() {
    DigitalTurntableHomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from reaching the views after unbinding.
    target.extremePlayIv = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvChoosePerson = null;

    // Removing each listener drops the anonymous class that captures the activity, so the views no
    // longer reference it.
    extremePlayIvView.setOnClickListener(null);
    extremePlayIvView = null;
    tvChoosePersonView.setOnClickListener(null);
    tvChoosePersonView = null;
    iorangeIvView.setOnClickListener(null);
    iorangeIvView = null;
    settingIvView.setOnClickListener(null);
    settingIvView = null;
    gameInfoBtnView.setOnClickListener(null);
    gameInfoBtnView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
