/*
 * Binds the single distance label of DistanceConfirmActivity by id, failing if it is missing or
 * not a TextView, and clears that field on unbind; there are no listeners to detach.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class DistanceConfirmActivity_ViewBinding implements Unbinder {
	private DistanceConfirmActivity target;

	public DistanceConfirmActivity_ViewBinding(DistanceConfirmActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public DistanceConfirmActivity_ViewBinding(DistanceConfirmActivity target, View source) {
		this.target = target;

		target.tvCurrentDistance = Utils.findRequiredViewAsType(source, R.id.tv_current_distance, "field 'tvCurrentDistance'", TextView.class);
	}

	@Override
	public void unbind() {
		DistanceConfirmActivity target = this.target;
		// Unbinding twice throws, since target is set to null on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCurrentDistance = null;
	}
}
