/*
 * Connects FeedbackActivity's photo grid, content and contact inputs, word-count text and commit
 * view to its fields, and sends taps on the commit view to the activity's onClick. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. unbind reverses both steps and may be called only once.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixnerel.videos.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Holds the commit view so unbind can still detach its listener after the activity's field has
   * been nulled.
   */
  private View commitLayoutView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.text_word_number = Utils.findRequiredViewAsType(source, R.id.text_word_number, "field 'text_word_number'", TextView.class);
    // Looked up once as a plain View so the same instance backs both the typed commit_layout field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.commit_layout, "field 'commit_layout' and method 'onClick'");
    target.commit_layout = Utils.castView(view, R.id.commit_layout, "field 'commit_layout'", TextView.class);
    commitLayoutView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contacts_type = Utils.findRequiredViewAsType(source, R.id.contacts_type, "field 'contacts_type'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotosSnpl = null;
    target.edit_content = null;
    target.text_word_number = null;
    target.commit_layout = null;
    target.contacts_type = null;

    // The listener is detached through the kept reference, since target.commit_layout is already
    // null at this point.
    commitLayoutView.setOnClickListener(null);
    commitLayoutView = null;
  }
}
