/*
 * Wires the seven view fields of a hobby row holder to widgets inside the inflated row, and clears
 * them again on request. The constructor looks up each id in the source view and assigns the typed
 * result to the matching holder field. unbind drops its own holder reference first and then nulls
 * every field, so a second call finds no target and throws IllegalStateException instead of
 * clearing twice.
 */
package com.ixnerel.videos.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class HobbyAdapter$HobbyHolder_ViewBinding implements Unbinder {
  private HobbyAdapter.HobbyHolder target;

  public HobbyAdapter$HobbyHolder_ViewBinding(HobbyAdapter.HobbyHolder target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws when the id is missing from the row or has
    // another type, and the quoted field name appears in that error message.
    target.ivHobbyPic = Utils.findRequiredViewAsType(source, R.id.iv_hobby_pic, "field 'ivHobbyPic'", ImageView.class);
    target.tvHobbyName = Utils.findRequiredViewAsType(source, R.id.tv_hobby_name, "field 'tvHobbyName'", TextView.class);
    target.tvHobbyDesc = Utils.findRequiredViewAsType(source, R.id.tv_hobby_desc, "field 'tvHobbyDesc'", TextView.class);
    target.llHobby = Utils.findRequiredViewAsType(source, R.id.ll_hobby, "field 'llHobby'", LinearLayout.class);
    target.tvAdvertisement = Utils.findRequiredViewAsType(source, R.id.tv_advertisement, "field 'tvAdvertisement'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    HobbyAdapter.HobbyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHobbyPic = null;
    target.tvHobbyName = null;
    target.tvHobbyDesc = null;
    target.llHobby = null;
    target.tvAdvertisement = null;
    target.ivVip = null;
    target.tvLabel = null;
  }
}
