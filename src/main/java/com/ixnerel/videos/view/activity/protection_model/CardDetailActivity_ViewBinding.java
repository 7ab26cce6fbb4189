/*
 * Looks up CardDetailActivity's card image and four text views in the given root view and stores
 * them in the activity's fields. Taps on the step-help row go to the activity's onClick through a
 * debouncing listener. The one-argument constructor uses the window's decor view as that root, so
 * the content view must already be set. After unbind the binding holds no reference to the
 * activity.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

/**
 * Binds CardDetailActivity's views and click handlers. unbind clears them again.
 */
public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  /**
   * Kept only so unbind can take the click listener off the same view.
   */
  private View viewLlStepHelp;

  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CardDetailActivity_ViewBinding(final CardDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.ivCardImage = Utils.findRequiredViewAsType(source, R.id.iv_card_img, "field 'ivCardImage'", ImageView.class);
    target.tvCardPhone = Utils.findRequiredViewAsType(source, R.id.tv_card_phone, "field 'tvCardPhone'", TextView.class);
    target.tvRegisterTime = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tvRegisterTime'", TextView.class);
    target.tvOverTime = Utils.findRequiredViewAsType(source, R.id.tv_invalid_time, "field 'tvOverTime'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_step_help, "method 'onClick'");
    viewLlStepHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CardDetailActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardImage = null;
    target.tvCardPhone = null;
    target.tvRegisterTime = null;
    target.tvOverTime = null;
    target.tvCardName = null;

    viewLlStepHelp.setOnClickListener(null);
    viewLlStepHelp = null;
  }
}
