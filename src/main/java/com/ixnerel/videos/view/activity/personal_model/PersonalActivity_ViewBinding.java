/*
 * Binds PersonalActivity's views for ButterKnife. Five views are assigned to the activity's
 * fields. Eight clickable views each get a debouncing listener that passes the clicked view to the
 * activity's single onClick, which switches on its id. Each clickable view is also kept in its own
 * field so that unbind can remove its listener. ivPhoto and rlNikeName are both fields and click
 * sources; the other six click sources are held only here.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings are already gone.
   */
  private PersonalActivity target;

  private View ivPhotoView;

  private View rlNikeNameView;

  private View tvLoginOutView;

  private View rlAccountManagerView;

  private View rlAddressView;

  private View rlSexView;

  private View tvFinishMyTitleView;

  private View rlDiamondPasswordView;

  /**
   * Searches the decor view, so it must run after setContentView.
   */
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method in its message,
    // so the layout and the bindings must agree.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    ivPhotoView = view;
    // The debouncing listener drops a second click that arrives before the first has finished
    // dispatching, so a double tap does not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nike_name, "field 'rlNikeName' and method 'onClick'");
    target.rlNikeName = Utils.castView(view, R.id.rl_nike_name, "field 'rlNikeName'", RelativeLayout.class);
    rlNikeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSetDiamondPwd = Utils.findRequiredViewAsType(source, R.id.tv_set_diamond_pwd, "field 'tvSetDiamondPwd'", TextView.class);
    // Views bound only for clicks are not stored on the activity; this reference is kept just to
    // detach the listener later.
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'onClick'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_manager, "method 'onClick'");
    rlAccountManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onClick'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_my_title, "method 'onClick'");
    tvFinishMyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_diamond_password, "method 'onClick'");
    rlDiamondPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so they no longer point at views of a released layout.
    target.ivPhoto = null;
    target.tvNickName = null;
    target.tvSex = null;
    target.rlNikeName = null;
    target.tvSetDiamondPwd = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    rlNikeNameView.setOnClickListener(null);
    rlNikeNameView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    rlAccountManagerView.setOnClickListener(null);
    rlAccountManagerView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    tvFinishMyTitleView.setOnClickListener(null);
    tvFinishMyTitleView = null;
    rlDiamondPasswordView.setOnClickListener(null);
    rlDiamondPasswordView = null;
  }
}
