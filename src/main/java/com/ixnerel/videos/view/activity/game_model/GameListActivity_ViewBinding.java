/*
 * Binds GameListActivity's RecyclerView field and sends clicks on the back button to onViewClick.
 * The one-argument constructor uses the window's decor view as the root for the id lookups. unbind
 * clears the field and removes the click listener, and throws if it is called a second time.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class GameListActivity_ViewBinding implements Unbinder {
  private GameListActivity target;

  /**
   * Keeps the back button so that unbind can remove its click listener.
   */
  private View view7f0a0253;

  public GameListActivity_ViewBinding(GameListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameListActivity_ViewBinding(final GameListActivity target, View source) {
    this.target = target;

    View view;
    target.rvGameList = Utils.findRequiredViewAsType(source, R.id.rv_game_list, "field 'rvGameList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_my_title, "method 'onViewClick'");
    view7f0a0253 = view;
    // Butter Knife's debouncing listener ignores clicks that come in quick succession, so a double
    // tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGameList = null;

    view7f0a0253.setOnClickListener(null);
    view7f0a0253 = null;
  }
}
