/*
 * Binds LiTiActivity's adjustment view and eye-distance label, and sends clicks on the four answer
 * images and the two calibration controls to the activity's single onClick through ButterKnife
 * debouncing listeners. The view constructor looks up each id under the given root and fails when
 * a view is missing or of the wrong type. Each clickable view is kept here so unbind can detach
 * its listener after clearing the activity's fields, and unbind may be called only once.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixlavio.qas.ASAdjustmentView;

public class LiTiActivity_ViewBinding implements Unbinder {
	private LiTiActivity target;

	/**
	 * Held only for unbind; none of these is stored on the activity, which tells the six sources
	 * apart by view id in onClick.
	 */
	private View answer1View;
	private View answer2View;
	private View answer3View;
	private View answer4View;
	private View calibrationBackBlueView;
	private View calibrationFinishBlueView;

	public LiTiActivity_ViewBinding(LiTiActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public LiTiActivity_ViewBinding(final LiTiActivity target, View source) {
		this.target = target;

		View view;
		// Typed lookups for the two fields the activity uses directly; they get no listener and so
		// need no reference kept here.
		target.asLiTi = Utils.findRequiredViewAsType(source, R.id.as_liti, "field 'asLiTi'", ASAdjustmentView.class);
		target.tvEyeDistance = Utils.findRequiredViewAsType(source, R.id.tv_eye_distance, "field 'tvEyeDistance'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_answer1, "method 'onClick'");
		answer1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_answer2, "method 'onClick'");
		answer2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_answer3, "method 'onClick'");
		answer3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_answer4, "method 'onClick'");
		answer4View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_calibration_back_blue, "method 'onClick'");
		calibrationBackBlueView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_calibration_finish_blue, "method 'onClick'");
		calibrationFinishBlueView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		LiTiActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.asLiTi = null;
		target.tvEyeDistance = null;

		// Each listener is removed before its reference is dropped, leaving no path from the views
		// back to the activity.
		answer1View.setOnClickListener(null);
		answer1View = null;
		answer2View.setOnClickListener(null);
		answer2View = null;
		answer3View.setOnClickListener(null);
		answer3View = null;
		answer4View.setOnClickListener(null);
		answer4View = null;
		calibrationBackBlueView.setOnClickListener(null);
		calibrationBackBlueView = null;
		calibrationFinishBlueView.setOnClickListener(null);
		calibrationFinishBlueView = null;
	}
}
