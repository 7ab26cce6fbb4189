/*
 * Binds ChooseModelActivity's views and click handlers through ButterKnife. Each id is looked up
 * under a root view, its type is checked, it is stored in the activity's field and it gets a
 * debouncing click listener that forwards to the activity. The four glasses images and three plain
 * buttons share the activity's onClick, while the four distance check boxes go to onCheckBoxClick,
 * so both handlers must tell their sources apart by view id. Each view that gets a listener is
 * also kept here, because unbind needs those references to detach the listeners after clearing the
 * activity's fields.
 */
package com.ixnerel.videos.view.activity.test_model;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class ChooseModelActivity_ViewBinding implements Unbinder {
	/**
	 * The bound activity; unbind sets this to null, which is how a second unbind call is detected.
	 */
	private ChooseModelActivity target;

	/**
	 * References to every view given a click listener, kept only so unbind can remove the
	 * listeners; the two layouts have no entry here because they get no listener.
	 */
	private View wearGlassesView;
	private View noWearGlassesView;
	private View wearGlasses1View;
	private View noWearGlasses1View;
	private View cb1MetreView;
	private View cb2MetreView;
	private View cb3MetreView;
	private View cb5MetreView;
	private View tvNextStepView;
	private View tvCalibrationFinishView;
	private View ivCalibrationBackView;

	public ChooseModelActivity_ViewBinding(ChooseModelActivity target) {
		// Uses the window's decor view as the search root, so an id anywhere in the window
		// hierarchy can be found.
		this(target, target.getWindow().getDecorView());
	}

	public ChooseModelActivity_ViewBinding(final ChooseModelActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws when the id is missing under source, and the description string
		// names the field and method in that error; castView then throws if the view is not an
		// ImageView.
		view = Utils.findRequiredView(source, R.id.iv_wear_glasses, "field 'ivWearGlasses' and method 'onClick'");
		target.ivWearGlasses = Utils.castView(view, R.id.iv_wear_glasses, "field 'ivWearGlasses'", ImageView.class);
		wearGlassesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_no_wear_glasses, "field 'ivNoWearGlasses' and method 'onClick'");
		target.ivNoWearGlasses = Utils.castView(view, R.id.iv_no_wear_glasses, "field 'ivNoWearGlasses'", ImageView.class);
		noWearGlassesView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_wear_glasses1, "field 'ivWearGlasses1' and method 'onClick'");
		target.ivWearGlasses1 = Utils.castView(view, R.id.iv_wear_glasses1, "field 'ivWearGlasses1'", ImageView.class);
		wearGlasses1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_no_wear_glasses1, "field 'ivNoWearGlasses1' and method 'onClick'");
		target.ivNoWearGlasses1 = Utils.castView(view, R.id.iv_no_wear_glasses1, "field 'ivNoWearGlasses1'", ImageView.class);
		noWearGlasses1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The check boxes get a plain click listener rather than a checked-change listener, so
		// onCheckBoxClick runs on every tap whatever the new checked state; the field cb2Metre is
		// bound to the view with id cb_2_5_metre.
		view = Utils.findRequiredView(source, R.id.cb_1_metre, "field 'cb1Metre' and method 'onCheckBoxClick'");
		target.cb1Metre = Utils.castView(view, R.id.cb_1_metre, "field 'cb1Metre'", CheckBox.class);
		cb1MetreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCheckBoxClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.cb_2_5_metre, "field 'cb2Metre' and method 'onCheckBoxClick'");
		target.cb2Metre = Utils.castView(view, R.id.cb_2_5_metre, "field 'cb2Metre'", CheckBox.class);
		cb2MetreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCheckBoxClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.cb_3_metre, "field 'cb3Metre' and method 'onCheckBoxClick'");
		target.cb3Metre = Utils.castView(view, R.id.cb_3_metre, "field 'cb3Metre'", CheckBox.class);
		cb3MetreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCheckBoxClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.cb_5_metre, "field 'cb5Metre' and method 'onCheckBoxClick'");
		target.cb5Metre = Utils.castView(view, R.id.cb_5_metre, "field 'cb5Metre'", CheckBox.class);
		cb5MetreView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCheckBoxClick(p0);
			}
		});
		// The two layouts are only located and assigned, with findRequiredViewAsType doing the
		// lookup and type check in one step.
		target.rlContent1 = Utils.findRequiredViewAsType(source, R.id.rl_content1, "field 'rlContent1'", RelativeLayout.class);
		target.rlContent2 = Utils.findRequiredViewAsType(source, R.id.rl_content2, "field 'rlContent2'", RelativeLayout.class);
		// These three views have no field on the activity, only a click route into onClick, so the
		// description names just the method.
		view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
		tvNextStepView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_calibration_finish, "method 'onClick'");
		tvCalibrationFinishView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_calibration_back, "method 'onClick'");
		ivCalibrationBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ChooseModelActivity target = this.target;
		// A second call finds target already null and throws, so a binding can be unbound only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivWearGlasses = null;
		target.ivNoWearGlasses = null;
		target.ivWearGlasses1 = null;
		target.ivNoWearGlasses1 = null;
		target.cb1Metre = null;
		target.cb2Metre = null;
		target.cb3Metre = null;
		target.cb5Metre = null;
		target.rlContent1 = null;
		target.rlContent2 = null;

		// Each listener is set to null before its reference is dropped, so the views no longer
		// hold listeners that reach the activity.
		wearGlassesView.setOnClickListener(null);
		wearGlassesView = null;
		noWearGlassesView.setOnClickListener(null);
		noWearGlassesView = null;
		wearGlasses1View.setOnClickListener(null);
		wearGlasses1View = null;
		noWearGlasses1View.setOnClickListener(null);
		noWearGlasses1View = null;
		cb1MetreView.setOnClickListener(null);
		cb1MetreView = null;
		cb2MetreView.setOnClickListener(null);
		cb2MetreView = null;
		cb3MetreView.setOnClickListener(null);
		cb3MetreView = null;
		cb5MetreView.setOnClickListener(null);
		cb5MetreView = null;
		tvNextStepView.setOnClickListener(null);
		tvNextStepView = null;
		tvCalibrationFinishView.setOnClickListener(null);
		tvCalibrationFinishView = null;
		ivCalibrationBackView.setOnClickListener(null);
		ivCalibrationBackView = null;
	}
}
