/*
 * Binds the doctorName text view of one list item to a DoctorHolder; the item view must be passed
 * in as source, and unbind() clears the field and throws if called again.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class FriendsActivity$DoctorHolder_ViewBinding implements Unbinder {
  private FriendsActivity.DoctorHolder target;

  public FriendsActivity$DoctorHolder_ViewBinding(FriendsActivity.DoctorHolder target, View source) {
    this.target = target;

    target.doctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'doctorName'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsActivity.DoctorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctorName = null;
  }
}
