/*
 * Binds the three views of one game list row to the holder's image and text fields, and clears
 * those fields again on unbind. The constructor finds each view by id under the given row view and
 * requires it to have the expected type. Unbind drops its reference to the holder before clearing
 * the fields, so it can run only once.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class GameListActivity$GameAdapter$GameHolder_ViewBinding implements Unbinder {
  private GameListActivity.GameAdapter.GameHolder target;

  public GameListActivity$GameAdapter$GameHolder_ViewBinding(GameListActivity.GameAdapter.GameHolder target,
      View source) {
    this.target = target;

    // The quoted field name is part of the error raised when the row layout lacks this id or the
    // view has another type, so a bad layout fails here rather than later.
    target.ivGamePhoto = Utils.findRequiredViewAsType(source, R.id.iv_game_photo, "field 'ivGamePhoto'", ImageView.class);
    target.tvGameTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_title, "field 'tvGameTitle'", TextView.class);
    target.tvGameContent = Utils.findRequiredViewAsType(source, R.id.tv_game_content, "field 'tvGameContent'", TextView.class);
  }

  @Override
  public void unbind() {
    GameListActivity.GameAdapter.GameHolder target = this.target;
    // A second call finds target already null and throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGamePhoto = null;
    target.tvGameTitle = null;
    target.tvGameContent = null;
  }
}
