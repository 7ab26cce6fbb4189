/*
 * Connects a ChildrenDetailActivity to the widgets of its layout. The constructor looks up each
 * view by its R.id, checks its widget type and stores it in a field of the activity. It also
 * attaches a debounced click listener to twenty-two views, and every one of those listeners
 * forwards to the activity's single onClick(View). Each view that gets a listener is also kept in
 * one of this object's View fields, because eleven of them have no activity field and unbind must
 * reach every listener to detach it. Binding is one-shot: construct it once the layout is in place
 * and call unbind once. After unbind the activity's bound fields are null, and a second call
 * throws.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.EyeReport;
import com.ixnerel.videos.view.widget.RadarView;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Holds the activity and the clickable views between binding and unbinding. It implements Butter
 * Knife's Unbinder, so the activity releases everything through one unbind() call.
 */
public class ChildrenDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks that unbinding already
   * happened, which is what makes a second unbind throw.
   */
  private ChildrenDetailActivity target;

  /**
   * Each View field below holds one view that received a click listener in the constructor, so
   * that unbind can call setOnClickListener(null) on it. These references are separate from the
   * activity's fields and are cleared separately.
   */
  private View view7f0a01bb;

  private View view7f0a01d3;

  private View view7f0a0682;

  private View view7f0a05f1;

  private View view7f0a0145;

  private View view7f0a0156;

  private View view7f0a0517;

  private View view7f0a07a7;

  private View view7f0a0447;

  private View view7f0a0913;

  private View view7f0a013a;

  /**
   * From this field on, each reference belongs to a view the activity has no field for: iv_back
   * and the ten section rows wired at the end of the constructor. This object is the only place
   * that remembers them for cleanup.
   */
  private View view7f0a0252;

  private View view7f0a090e;

  private View view7f0a04c1;

  private View view7f0a038f;

  private View view7f0a061a;

  private View view7f0a04c7;

  private View view7f0a01c5;

  private View view7f0a0231;

  private View view7f0a039d;

  private View view7f0a0476;

  private View view7f0a01c9;

  /**
   * Binds against the whole window, so it only works once the activity's content view has been
   * set. Before that, the first required lookup (R.id.iv) finds nothing and throws
   * IllegalStateException.
   */
  public ChildrenDetailActivity_ViewBinding(ChildrenDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every bound view under source in a fixed order and fails fast. Any missing id or
   * wrong widget type throws IllegalStateException carrying the quoted description of the field or
   * method. Fields assigned before the failure stay set on target, and the caller never receives
   * this binder to unbind them. target is final so the anonymous listeners can capture it.
   */
  public ChildrenDetailActivity_ViewBinding(final ChildrenDetailActivity target, View source) {
    // Stored before any lookup so that unbind can find the activity later. The listeners below
    // capture the final parameter instead, so they keep calling this activity even after unbind
    // clears the field; only setOnClickListener(null) in unbind cuts them off.
    this.target = target;

    // Reused scratch variable. For each view that both fills a field and gets a listener, it holds
    // the found View. That one instance is then cast into the field, kept in a view field and
    // given the listener.
    View view;
    // iv is taken as a plain View with no type check, unlike the typed lookups that follow, so any
    // widget class under this id is accepted.
    target.iv = Utils.findRequiredView(source, R.id.iv, "field 'iv'");
    // The field and id names differ here (chartView and line_chart), as with tvChildrenName and
    // tv_name below. The quoted text only names the field for error messages; the id alone decides
    // which view is found. The view must be a hellocharts LineChartView.
    target.chartView = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'chartView'", LineChartView.class);
    target.eye_left_right_info_tv = Utils.findRequiredViewAsType(source, R.id.eye_left_right_info_tv, "field 'eye_left_right_info_tv'", TextView.class);
    target.school_tv = Utils.findRequiredViewAsType(source, R.id.school_tv, "field 'school_tv'", TextView.class);
    target.tvChildrenName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvChildrenName'", TextView.class);
    target.peo_sex_iv = Utils.findRequiredViewAsType(source, R.id.peo_sex_iv, "field 'peo_sex_iv'", ImageView.class);
    target.last_test_time_tv = Utils.findRequiredViewAsType(source, R.id.last_test_time_tv, "field 'last_test_time_tv'", TextView.class);
    target.eye_file_ll = Utils.findRequiredViewAsType(source, R.id.eye_file_ll, "field 'eye_file_ll'", LinearLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    // A view used for both a field and onClick is found once without a type, so a missing-view
    // error mentions both uses.
    view = Utils.findRequiredView(source, R.id.eye_file_manager_btn, "field 'eye_file_manager_btn' and method 'onClick'");
    // castView throws if the found view is not a Button. Its message names only the field, since
    // the lookup message above already covered the method.
    target.eye_file_manager_btn = Utils.castView(view, R.id.eye_file_manager_btn, "field 'eye_file_manager_btn'", Button.class);
    // Kept so unbind can remove this listener. The activity's own eye_file_manager_btn field is
    // nulled in a separate step.
    view7f0a01bb = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before the reset posted
    // by the previous click has run. The flag it uses is shared by all instances, so quick taps on
    // two of these views can yield a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same target.onClick and passes the
        // clicked view. That view argument is the only thing that tells the twenty-two click
        // sources apart.
        target.onClick(p0);
      }
    });
    // Same pattern as above for file_medical_treatment_btn: one untyped lookup, a Button cast, a
    // stored reference and a forwarding listener.
    view = Utils.findRequiredView(source, R.id.file_medical_treatment_btn, "field 'file_medical_treatment_btn' and method 'onClick'");
    target.file_medical_treatment_btn = Utils.castView(view, R.id.file_medical_treatment_btn, "field 'file_medical_treatment_btn'", Button.class);
    view7f0a01d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here, plain typed lookups fill activity fields and attach no listener, so unbind merely
    // nulls them. astigmatism_report_btn is a Button, but this binding gives it no listener.
    target.medical_treatment_ll = Utils.findRequiredViewAsType(source, R.id.medical_treatment_ll, "field 'medical_treatment_ll'", LinearLayout.class);
    target.astigmatism_report_btn = Utils.findRequiredViewAsType(source, R.id.astigmatism_report_btn, "field 'astigmatism_report_btn'", Button.class);
    target.astigmatismReportRl = Utils.findRequiredViewAsType(source, R.id.astigmatism_report_rl, "field 'astigmatismReportRl'", RelativeLayout.class);
    // The four report views must be the app's own EyeReport widget. A layout that uses another
    // class under any of these ids fails the cast at bind time, not at first use.
    target.fusion_eye_report = Utils.findRequiredViewAsType(source, R.id.fusion_eye_report, "field 'fusion_eye_report'", EyeReport.class);
    target.stereoscopic_report = Utils.findRequiredViewAsType(source, R.id.stereoscopic_report, "field 'stereoscopic_report'", EyeReport.class);
    target.read_eye_report = Utils.findRequiredViewAsType(source, R.id.read_eye_report, "field 'read_eye_report'", EyeReport.class);
    target.color_eye_report = Utils.findRequiredViewAsType(source, R.id.color_eye_report, "field 'color_eye_report'", EyeReport.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    // three_age_tip_iv and seven_age_tip_iv are ImageViews that also accept clicks. Their
    // references go to view7f0a0682 and view7f0a05f1 for later removal.
    view = Utils.findRequiredView(source, R.id.three_age_tip_iv, "field 'three_age_tip_iv' and method 'onClick'");
    target.three_age_tip_iv = Utils.castView(view, R.id.three_age_tip_iv, "field 'three_age_tip_iv'", ImageView.class);
    view7f0a0682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seven_age_tip_iv, "field 'seven_age_tip_iv' and method 'onClick'");
    target.seven_age_tip_iv = Utils.castView(view, R.id.seven_age_tip_iv, "field 'seven_age_tip_iv'", ImageView.class);
    view7f0a05f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The LinearLayout under detail_root_ll is itself given a click listener. A tap on a child
    // view that handles clicks itself is delivered to that child and does not reach this listener.
    view = Utils.findRequiredView(source, R.id.detail_root_ll, "field 'detail_root_ll' and method 'onClick'");
    target.detail_root_ll = Utils.castView(view, R.id.detail_root_ll, "field 'detail_root_ll'", LinearLayout.class);
    view7f0a0145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // This binding attaches no checked-change listener to any of the CheckBoxes that follow
    // (radio1 to radio3, radio_type_cb1 to cb4 and the rest); it only stores their references.
    target.radio1 = Utils.findRequiredViewAsType(source, R.id.radio1, "field 'radio1'", CheckBox.class);
    target.radio2 = Utils.findRequiredViewAsType(source, R.id.radio2, "field 'radio2'", CheckBox.class);
    target.radio3 = Utils.findRequiredViewAsType(source, R.id.radio3, "field 'radio3'", CheckBox.class);
    target.radio_type_cb1 = Utils.findRequiredViewAsType(source, R.id.radio_type_cb1, "field 'radio_type_cb1'", CheckBox.class);
    target.radio_type_cb2 = Utils.findRequiredViewAsType(source, R.id.radio_type_cb2, "field 'radio_type_cb2'", CheckBox.class);
    target.radio_type_cb3 = Utils.findRequiredViewAsType(source, R.id.radio_type_cb3, "field 'radio_type_cb3'", CheckBox.class);
    target.radio_type_cb4 = Utils.findRequiredViewAsType(source, R.id.radio_type_cb4, "field 'radio_type_cb4'", CheckBox.class);
    target.original_type_cb1 = Utils.findRequiredViewAsType(source, R.id.original_type_cb1, "field 'original_type_cb1'", CheckBox.class);
    target.stealth_type_cb1 = Utils.findRequiredViewAsType(source, R.id.stealth_type_cb1, "field 'stealth_type_cb1'", CheckBox.class);
    target.wear_time_tv = Utils.findRequiredViewAsType(source, R.id.wear_time_tv, "field 'wear_time_tv'", TextView.class);
    target.glassesod_tv = Utils.findRequiredViewAsType(source, R.id.glassesod_tv, "field 'glassesod_tv'", TextView.class);
    target.glassesos_tv = Utils.findRequiredViewAsType(source, R.id.glassesos_tv, "field 'glassesos_tv'", TextView.class);
    target.glassespd_tv = Utils.findRequiredViewAsType(source, R.id.glassespd_tv, "field 'glassespd_tv'", TextView.class);
    target.pc_glassessos_tv = Utils.findRequiredViewAsType(source, R.id.pc_glassessos_tv, "field 'pc_glassessos_tv'", TextView.class);
    target.pc_glassessod_tv = Utils.findRequiredViewAsType(source, R.id.pc_glassessod_tv, "field 'pc_glassessod_tv'", TextView.class);
    target.pc_glassesspd_tv = Utils.findRequiredViewAsType(source, R.id.pc_glassesspd_tv, "field 'pc_glassesspd_tv'", TextView.class);
    target.indoor_cb = Utils.findRequiredViewAsType(source, R.id.indoor_cb, "field 'indoor_cb'", CheckBox.class);
    target.outdoor_cb = Utils.findRequiredViewAsType(source, R.id.outdoor_cb, "field 'outdoor_cb'", CheckBox.class);
    target.close_eye_time_tv = Utils.findRequiredViewAsType(source, R.id.close_eye_time_tv, "field 'close_eye_time_tv'", TextView.class);
    target.read_eye_time_tv = Utils.findRequiredViewAsType(source, R.id.read_eye_time_tv, "field 'read_eye_time_tv'", TextView.class);
    target.eye_book_time_tv = Utils.findRequiredViewAsType(source, R.id.eye_book_time_tv, "field 'eye_book_time_tv'", TextView.class);
    target.thumb_cb1 = Utils.findRequiredViewAsType(source, R.id.thumb_cb1, "field 'thumb_cb1'", CheckBox.class);
    target.thumb_cb2 = Utils.findRequiredViewAsType(source, R.id.thumb_cb2, "field 'thumb_cb2'", CheckBox.class);
    target.thumb_cb3 = Utils.findRequiredViewAsType(source, R.id.thumb_cb3, "field 'thumb_cb3'", CheckBox.class);
    target.use_pc_time_tv = Utils.findRequiredViewAsType(source, R.id.use_pc_time_tv, "field 'use_pc_time_tv'", TextView.class);
    target.glasses_screen_distance_tv = Utils.findRequiredViewAsType(source, R.id.glasses_screen_distance_tv, "field 'glasses_screen_distance_tv'", TextView.class);
    target.yes_type_cb1 = Utils.findRequiredViewAsType(source, R.id.yes_type_cb1, "field 'yes_type_cb1'", CheckBox.class);
    target.no_type_cb1 = Utils.findRequiredViewAsType(source, R.id.no_type_cb1, "field 'no_type_cb1'", CheckBox.class);
    target.eye_height_cb = Utils.findRequiredViewAsType(source, R.id.eye_height_cb, "field 'eye_height_cb'", CheckBox.class);
    target.eye_flush_cb = Utils.findRequiredViewAsType(source, R.id.eye_flush_cb, "field 'eye_flush_cb'", CheckBox.class);
    target.lower_than_eyes_cb = Utils.findRequiredViewAsType(source, R.id.lower_than_eyes_cb, "field 'lower_than_eyes_cb'", CheckBox.class);
    target.otherinfo_tv = Utils.findRequiredViewAsType(source, R.id.otherinfo_tv, "field 'otherinfo_tv'", TextView.class);
    target.width_tv = Utils.findRequiredViewAsType(source, R.id.width_tv, "field 'width_tv'", TextView.class);
    // height_tv is looked up under R.id.hegiht_tv. The id spelling, not the field name, is what
    // must match the layout.
    target.height_tv = Utils.findRequiredViewAsType(source, R.id.hegiht_tv, "field 'height_tv'", TextView.class);
    target.farod_tv = Utils.findRequiredViewAsType(source, R.id.farod_tv, "field 'farod_tv'", TextView.class);
    target.faros_tv = Utils.findRequiredViewAsType(source, R.id.faros_tv, "field 'faros_tv'", TextView.class);
    target.nearod_tv = Utils.findRequiredViewAsType(source, R.id.nearod_tv, "field 'nearod_tv'", TextView.class);
    target.nearos_tv = Utils.findRequiredViewAsType(source, R.id.nearos_tv, "field 'nearos_tv'", TextView.class);
    target.farglassesod_tv = Utils.findRequiredViewAsType(source, R.id.farglassesod_tv, "field 'farglassesod_tv'", TextView.class);
    target.farglassesos_tv = Utils.findRequiredViewAsType(source, R.id.farglassesos_tv, "field 'farglassesos_tv'", TextView.class);
    target.smallod_tv = Utils.findRequiredViewAsType(source, R.id.smallod_tv, "field 'smallod_tv'", TextView.class);
    target.smallos_tv = Utils.findRequiredViewAsType(source, R.id.smallos_tv, "field 'smallos_tv'", TextView.class);
    target.main_eye_cb1 = Utils.findRequiredViewAsType(source, R.id.main_eye_cb1, "field 'main_eye_cb1'", CheckBox.class);
    target.main_eye_cb2 = Utils.findRequiredViewAsType(source, R.id.main_eye_cb2, "field 'main_eye_cb2'", CheckBox.class);
    target.nearglassesod_tv = Utils.findRequiredViewAsType(source, R.id.nearglassesod_tv, "field 'nearglassesod_tv'", TextView.class);
    target.nearglassesos_tv = Utils.findRequiredViewAsType(source, R.id.nearglassesos_tv, "field 'nearglassesos_tv'", TextView.class);
    target.checkos_tv = Utils.findRequiredViewAsType(source, R.id.checkos_tv, "field 'checkos_tv'", TextView.class);
    target.checkod_tv = Utils.findRequiredViewAsType(source, R.id.checkod_tv, "field 'checkod_tv'", TextView.class);
    // The x- and s-prefixed TextViews are bound one per id in right/left, ds/dc order. Each lookup
    // is independent, so reordering these lines only changes which missing id is reported first.
    target.xbsrightds_tv = Utils.findRequiredViewAsType(source, R.id.xbsrightds_tv, "field 'xbsrightds_tv'", TextView.class);
    target.xbsrightdc_tv = Utils.findRequiredViewAsType(source, R.id.xbsrightdc_tv, "field 'xbsrightdc_tv'", TextView.class);
    target.xbsleftds_tv = Utils.findRequiredViewAsType(source, R.id.xbsleftds_tv, "field 'xbsleftds_tv'", TextView.class);
    target.xbsleftdc_tv = Utils.findRequiredViewAsType(source, R.id.xbsleftdc_tv, "field 'xbsleftdc_tv'", TextView.class);
    target.xcsrightds_tv = Utils.findRequiredViewAsType(source, R.id.xcsrightds_tv, "field 'xcsrightds_tv'", TextView.class);
    target.xcsrightdc_tv = Utils.findRequiredViewAsType(source, R.id.xcsrightdc_tv, "field 'xcsrightdc_tv'", TextView.class);
    target.xcsleftds_tv = Utils.findRequiredViewAsType(source, R.id.xcsleftds_tv, "field 'xcsleftds_tv'", TextView.class);
    target.xcsleftdc_tv = Utils.findRequiredViewAsType(source, R.id.xcsleftdc_tv, "field 'xcsleftdc_tv'", TextView.class);
    target.xcorrectright_tv = Utils.findRequiredViewAsType(source, R.id.xcorrectright_tv, "field 'xcorrectright_tv'", TextView.class);
    target.xcorrectleft_tv = Utils.findRequiredViewAsType(source, R.id.xcorrectleft_tv, "field 'xcorrectleft_tv'", TextView.class);
    target.xoptometrist_tv = Utils.findRequiredViewAsType(source, R.id.xoptometrist_tv, "field 'xoptometrist_tv'", TextView.class);
    target.sbsrightds_tv = Utils.findRequiredViewAsType(source, R.id.sbsrightds_tv, "field 'sbsrightds_tv'", TextView.class);
    target.sbsrightdc_tv = Utils.findRequiredViewAsType(source, R.id.sbsrightdc_tv, "field 'sbsrightdc_tv'", TextView.class);
    target.sbsleftds_tv = Utils.findRequiredViewAsType(source, R.id.sbsleftds_tv, "field 'sbsleftds_tv'", TextView.class);
    target.sbsleftdc_tv = Utils.findRequiredViewAsType(source, R.id.sbsleftdc_tv, "field 'sbsleftdc_tv'", TextView.class);
    target.scsrightds_tv = Utils.findRequiredViewAsType(source, R.id.scsrightds_tv, "field 'scsrightds_tv'", TextView.class);
    target.scsrightdc_tv = Utils.findRequiredViewAsType(source, R.id.scsrightdc_tv, "field 'scsrightdc_tv'", TextView.class);
    target.scsleftds_tv = Utils.findRequiredViewAsType(source, R.id.scsleftds_tv, "field 'scsleftds_tv'", TextView.class);
    target.scsleftdc_tv = Utils.findRequiredViewAsType(source, R.id.scsleftdc_tv, "field 'scsleftdc_tv'", TextView.class);
    target.soptometrist_tv = Utils.findRequiredViewAsType(source, R.id.soptometrist_tv, "field 'soptometrist_tv'", TextView.class);
    target.scorrectleft_tv = Utils.findRequiredViewAsType(source, R.id.scorrectleft_tv, "field 'scorrectleft_tv'", TextView.class);
    target.scorrectright_tv = Utils.findRequiredViewAsType(source, R.id.scorrectright_tv, "field 'scorrectright_tv'", TextView.class);
    target.axisrighteyelong_tv = Utils.findRequiredViewAsType(source, R.id.axisrighteyelong_tv, "field 'axisrighteyelong_tv'", TextView.class);
    target.axislefteyelong_tv = Utils.findRequiredViewAsType(source, R.id.axislefteyelong_tv, "field 'axislefteyelong_tv'", TextView.class);
    target.axischeckdoctor_tv = Utils.findRequiredViewAsType(source, R.id.axischeckdoctor_tv, "field 'axischeckdoctor_tv'", TextView.class);
    target.curlpk_tv = Utils.findRequiredViewAsType(source, R.id.curlpk_tv, "field 'curlpk_tv'", TextView.class);
    target.curldk_tv = Utils.findRequiredViewAsType(source, R.id.curldk_tv, "field 'curldk_tv'", TextView.class);
    target.currdk_tv = Utils.findRequiredViewAsType(source, R.id.currdk_tv, "field 'currdk_tv'", TextView.class);
    target.currpk_tv = Utils.findRequiredViewAsType(source, R.id.currpk_tv, "field 'currpk_tv'", TextView.class);
    target.curcheckdoctor_tv = Utils.findRequiredViewAsType(source, R.id.curcheckdoctor_tv, "field 'curcheckdoctor_tv'", TextView.class);
    // The four measuring_instruments CheckBoxes end the plain block. After them, edit_tv returns
    // to the field-plus-listener pattern.
    target.measuring_instruments_cb1 = Utils.findRequiredViewAsType(source, R.id.measuring_instruments_cb1, "field 'measuring_instruments_cb1'", CheckBox.class);
    target.measuring_instruments_cb2 = Utils.findRequiredViewAsType(source, R.id.measuring_instruments_cb2, "field 'measuring_instruments_cb2'", CheckBox.class);
    target.measuring_instruments_pc_cb1 = Utils.findRequiredViewAsType(source, R.id.measuring_instruments_pc_cb1, "field 'measuring_instruments_pc_cb1'", CheckBox.class);
    target.measuring_instruments_pc_cb2 = Utils.findRequiredViewAsType(source, R.id.measuring_instruments_pc_cb2, "field 'measuring_instruments_pc_cb2'", CheckBox.class);
    // edit_tv is a TextView rather than a Button, yet it gets the same debounced listener.
    // setOnClickListener is defined on View and also makes the view clickable.
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'edit_tv' and method 'onClick'");
    target.edit_tv = Utils.castView(view, R.id.edit_tv, "field 'edit_tv'", TextView.class);
    view7f0a0156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Collapsible sections are bound here as an _isshow_ icon, a content layout and usually a
    // title TextView. The matching rows that take the clicks are wired at the end of this
    // constructor without fields, so the handler reaches these icons and layouts only through the
    // activity fields set here.
    target.wearing_glasses_isshow_iv = Utils.findRequiredViewAsType(source, R.id.wearing_glasses_isshow_iv, "field 'wearing_glasses_isshow_iv'", ImageView.class);
    target.wearing_glasses_content_rl = Utils.findRequiredViewAsType(source, R.id.wearing_glasses_content_rl, "field 'wearing_glasses_content_rl'", RelativeLayout.class);
    target.title_eye_tv = Utils.findRequiredViewAsType(source, R.id.title_eye_tv, "field 'title_eye_tv'", TextView.class);
    target.pc_content_ll = Utils.findRequiredViewAsType(source, R.id.pc_content_ll, "field 'pc_content_ll'", LinearLayout.class);
    target.pc_isshow_iv = Utils.findRequiredViewAsType(source, R.id.pc_isshow_iv, "field 'pc_isshow_iv'", ImageView.class);
    target.pc_optometry_tv = Utils.findRequiredViewAsType(source, R.id.pc_optometry_tv, "field 'pc_optometry_tv'", TextView.class);
    target.life_habit_tv = Utils.findRequiredViewAsType(source, R.id.life_habit_tv, "field 'life_habit_tv'", TextView.class);
    target.life_content_rl = Utils.findRequiredViewAsType(source, R.id.life_content_rl, "field 'life_content_rl'", RelativeLayout.class);
    target.life_isshow_iv = Utils.findRequiredViewAsType(source, R.id.life_isshow_iv, "field 'life_isshow_iv'", ImageView.class);
    target.other_content_rl = Utils.findRequiredViewAsType(source, R.id.other_content_rl, "field 'other_content_rl'", RelativeLayout.class);
    target.special_cases_iv = Utils.findRequiredViewAsType(source, R.id.special_cases_iv, "field 'special_cases_iv'", ImageView.class);
    target.other_title_tv = Utils.findRequiredViewAsType(source, R.id.other_title_tv, "field 'other_title_tv'", TextView.class);
    target.peo_height_content_ll = Utils.findRequiredViewAsType(source, R.id.peo_height_content_ll, "field 'peo_height_content_ll'", LinearLayout.class);
    target.peo_isshow_iv = Utils.findRequiredViewAsType(source, R.id.peo_isshow_iv, "field 'peo_isshow_iv'", ImageView.class);
    target.peo_height_tv = Utils.findRequiredViewAsType(source, R.id.peo_height_tv, "field 'peo_height_tv'", TextView.class);
    target.eye_test_content_rl = Utils.findRequiredViewAsType(source, R.id.eye_test_content_rl, "field 'eye_test_content_rl'", RelativeLayout.class);
    // eye_test_isshow_tv is cast to ImageView despite its _tv suffix. The check compares against
    // the widget class in the layout, not the name.
    target.eye_test_isshow_tv = Utils.findRequiredViewAsType(source, R.id.eye_test_isshow_tv, "field 'eye_test_isshow_tv'", ImageView.class);
    target.vision_test_tv = Utils.findRequiredViewAsType(source, R.id.vision_test_tv, "field 'vision_test_tv'", TextView.class);
    target.intraocular_pressure_ll = Utils.findRequiredViewAsType(source, R.id.intraocular_pressure_ll, "field 'intraocular_pressure_ll'", LinearLayout.class);
    target.intraocular_pressure_tv = Utils.findRequiredViewAsType(source, R.id.intraocular_pressure_tv, "field 'intraocular_pressure_tv'", TextView.class);
    target.intraocular_pressure_iv = Utils.findRequiredViewAsType(source, R.id.intraocular_pressure_iv, "field 'intraocular_pressure_iv'", ImageView.class);
    target.little_content_rl = Utils.findRequiredViewAsType(source, R.id.little_content_rl, "field 'little_content_rl'", RelativeLayout.class);
    target.little_isshow_iv = Utils.findRequiredViewAsType(source, R.id.little_isshow_iv, "field 'little_isshow_iv'", ImageView.class);
    target.little_pupil_tv = Utils.findRequiredViewAsType(source, R.id.little_pupil_tv, "field 'little_pupil_tv'", TextView.class);
    target.mydriatic_content_rl = Utils.findRequiredViewAsType(source, R.id.mydriatic_content_rl, "field 'mydriatic_content_rl'", RelativeLayout.class);
    target.mydriatic_isshow_iv = Utils.findRequiredViewAsType(source, R.id.mydriatic_isshow_iv, "field 'mydriatic_isshow_iv'", ImageView.class);
    target.mydriatic_tv = Utils.findRequiredViewAsType(source, R.id.mydriatic_tv, "field 'mydriatic_tv'", TextView.class);
    target.eyebar_content_rl = Utils.findRequiredViewAsType(source, R.id.eyebar_content_rl, "field 'eyebar_content_rl'", RelativeLayout.class);
    target.eyebar_isshow_iv = Utils.findRequiredViewAsType(source, R.id.eyebar_isshow_iv, "field 'eyebar_isshow_iv'", ImageView.class);
    target.eyebar_parameters_tv = Utils.findRequiredViewAsType(source, R.id.eyebar_parameters_tv, "field 'eyebar_parameters_tv'", TextView.class);
    target.sanguang_content_tv = Utils.findRequiredViewAsType(source, R.id.sanguang_content_tv, "field 'sanguang_content_tv'", TextView.class);
    // tvRightEye and tvLeftEye are TextViews with click listeners. Their ids (right_eye_tv and
    // tv_left_eye) follow different patterns, so the exact ids used here are the ones the layout
    // must contain.
    view = Utils.findRequiredView(source, R.id.right_eye_tv, "field 'tvRightEye' and method 'onClick'");
    target.tvRightEye = Utils.castView(view, R.id.right_eye_tv, "field 'tvRightEye'", TextView.class);
    view7f0a0517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_eye, "field 'tvLeftEye' and method 'onClick'");
    target.tvLeftEye = Utils.castView(view, R.id.tv_left_eye, "field 'tvLeftEye'", TextView.class);
    view7f0a07a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ScrollView and the app's RadarView are plain fields with no listener.
    target.scrool_children_sv = Utils.findRequiredViewAsType(source, R.id.scrool_children_sv, "field 'scrool_children_sv'", ScrollView.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radar_rv, "field 'radarView'", RadarView.class);
    // monthTv, weekTv and dayTv are bound in that order and all forward to the same onClick.
    // Because the debounce flag is shared, a tap on month followed by week before the reset runs
    // only delivers the month click.
    view = Utils.findRequiredView(source, R.id.month_tv, "field 'monthTv' and method 'onClick'");
    target.monthTv = Utils.castView(view, R.id.month_tv, "field 'monthTv'", TextView.class);
    view7f0a0447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_tv, "field 'weekTv' and method 'onClick'");
    target.weekTv = Utils.castView(view, R.id.week_tv, "field 'weekTv'", TextView.class);
    view7f0a0913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_tv, "field 'dayTv' and method 'onClick'");
    target.dayTv = Utils.castView(view, R.id.day_tv, "field 'dayTv'", TextView.class);
    view7f0a013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the views are bound only for onClick. The activity has no field for them, the
    // message says only 'method', and no cast is done, so any View type works under these ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // This is the only reference the binding keeps to iv_back. Without it, unbind could not detach
    // the listener.
    view7f0a0252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Ten section rows follow, each the click target for a section whose icon and content were
    // bound as fields above. The click itself only reaches onClick, which has to act on those
    // fields.
    view = Utils.findRequiredView(source, R.id.wearing_glasses_isshow_rl, "method 'onClick'");
    view7f0a090e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pc_isshow_rl, "method 'onClick'");
    view7f0a04c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.life_isshow_rl, "method 'onClick'");
    view7f0a038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.special_cases_rl, "method 'onClick'");
    view7f0a061a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.peo_isshow_rl, "method 'onClick'");
    view7f0a04c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.eye_test_isshow_rl, "method 'onClick'");
    view7f0a01c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // intraocular_pressure_rl, like special_cases_rl above, lacks the _isshow_ infix but is wired
    // the same way as the other rows.
    view = Utils.findRequiredView(source, R.id.intraocular_pressure_rl, "method 'onClick'");
    view7f0a0231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.little_isshow_rl, "method 'onClick'");
    view7f0a039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mydriatic_isshow_rl, "method 'onClick'");
    view7f0a0476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup in the constructor. If the layout lacks eyebar_isshow_rl, every earlier field
    // and listener has already been applied by the time this throws.
    view = Utils.findRequiredView(source, R.id.eyebar_isshow_rl, "method 'onClick'");
    view7f0a01c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's view references and detaches every listener the constructor attached.
   * It must run at most once, and the activity's bound fields must not be read after it.
   */
  @Override
  public void unbind() {
    // Read into a local so the field itself can be nulled first. The local then serves for all the
    // field clearing below.
    ChildrenDetailActivity target = this.target;
    // A second call finds target null and throws here. Without this guard it would reach
    // view7f0a01bb.setOnClickListener on a field already set to null and fail with a
    // NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so even if a later step threw, this binder would still
    // report itself as already cleared on the next call.
    this.target = null;

    // Every activity field assigned in the constructor, including those shared with listeners, is
    // set to null here in binding order. After this, code in the activity that reads these fields
    // gets null.
    target.iv = null;
    target.chartView = null;
    target.eye_left_right_info_tv = null;
    target.school_tv = null;
    target.tvChildrenName = null;
    target.peo_sex_iv = null;
    target.last_test_time_tv = null;
    target.eye_file_ll = null;
    target.tv_age = null;
    target.eye_file_manager_btn = null;
    target.file_medical_treatment_btn = null;
    target.medical_treatment_ll = null;
    target.astigmatism_report_btn = null;
    target.astigmatismReportRl = null;
    target.fusion_eye_report = null;
    target.stereoscopic_report = null;
    target.read_eye_report = null;
    target.color_eye_report = null;
    target.tip_tv = null;
    target.three_age_tip_iv = null;
    target.seven_age_tip_iv = null;
    target.detail_root_ll = null;
    target.iv_head = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio_type_cb1 = null;
    target.radio_type_cb2 = null;
    target.radio_type_cb3 = null;
    target.radio_type_cb4 = null;
    target.original_type_cb1 = null;
    target.stealth_type_cb1 = null;
    target.wear_time_tv = null;
    target.glassesod_tv = null;
    target.glassesos_tv = null;
    target.glassespd_tv = null;
    target.pc_glassessos_tv = null;
    target.pc_glassessod_tv = null;
    target.pc_glassesspd_tv = null;
    target.indoor_cb = null;
    target.outdoor_cb = null;
    target.close_eye_time_tv = null;
    target.read_eye_time_tv = null;
    target.eye_book_time_tv = null;
    target.thumb_cb1 = null;
    target.thumb_cb2 = null;
    target.thumb_cb3 = null;
    target.use_pc_time_tv = null;
    target.glasses_screen_distance_tv = null;
    target.yes_type_cb1 = null;
    target.no_type_cb1 = null;
    target.eye_height_cb = null;
    target.eye_flush_cb = null;
    target.lower_than_eyes_cb = null;
    target.otherinfo_tv = null;
    target.width_tv = null;
    target.height_tv = null;
    target.farod_tv = null;
    target.faros_tv = null;
    target.nearod_tv = null;
    target.nearos_tv = null;
    target.farglassesod_tv = null;
    target.farglassesos_tv = null;
    target.smallod_tv = null;
    target.smallos_tv = null;
    target.main_eye_cb1 = null;
    target.main_eye_cb2 = null;
    target.nearglassesod_tv = null;
    target.nearglassesos_tv = null;
    target.checkos_tv = null;
    target.checkod_tv = null;
    target.xbsrightds_tv = null;
    target.xbsrightdc_tv = null;
    target.xbsleftds_tv = null;
    target.xbsleftdc_tv = null;
    target.xcsrightds_tv = null;
    target.xcsrightdc_tv = null;
    target.xcsleftds_tv = null;
    target.xcsleftdc_tv = null;
    target.xcorrectright_tv = null;
    target.xcorrectleft_tv = null;
    target.xoptometrist_tv = null;
    target.sbsrightds_tv = null;
    target.sbsrightdc_tv = null;
    target.sbsleftds_tv = null;
    target.sbsleftdc_tv = null;
    target.scsrightds_tv = null;
    target.scsrightdc_tv = null;
    target.scsleftds_tv = null;
    target.scsleftdc_tv = null;
    target.soptometrist_tv = null;
    target.scorrectleft_tv = null;
    target.scorrectright_tv = null;
    target.axisrighteyelong_tv = null;
    target.axislefteyelong_tv = null;
    target.axischeckdoctor_tv = null;
    target.curlpk_tv = null;
    target.curldk_tv = null;
    target.currdk_tv = null;
    target.currpk_tv = null;
    target.curcheckdoctor_tv = null;
    target.measuring_instruments_cb1 = null;
    target.measuring_instruments_cb2 = null;
    target.measuring_instruments_pc_cb1 = null;
    target.measuring_instruments_pc_cb2 = null;
    target.edit_tv = null;
    target.wearing_glasses_isshow_iv = null;
    target.wearing_glasses_content_rl = null;
    target.title_eye_tv = null;
    target.pc_content_ll = null;
    target.pc_isshow_iv = null;
    target.pc_optometry_tv = null;
    target.life_habit_tv = null;
    target.life_content_rl = null;
    target.life_isshow_iv = null;
    target.other_content_rl = null;
    target.special_cases_iv = null;
    target.other_title_tv = null;
    target.peo_height_content_ll = null;
    target.peo_isshow_iv = null;
    target.peo_height_tv = null;
    target.eye_test_content_rl = null;
    target.eye_test_isshow_tv = null;
    target.vision_test_tv = null;
    target.intraocular_pressure_ll = null;
    target.intraocular_pressure_tv = null;
    target.intraocular_pressure_iv = null;
    target.little_content_rl = null;
    target.little_isshow_iv = null;
    target.little_pupil_tv = null;
    target.mydriatic_content_rl = null;
    target.mydriatic_isshow_iv = null;
    target.mydriatic_tv = null;
    target.eyebar_content_rl = null;
    target.eyebar_isshow_iv = null;
    target.eyebar_parameters_tv = null;
    target.sanguang_content_tv = null;
    // The activity loses its references to tvRightEye and tvLeftEye here, but their listeners stay
    // attached until the view-field block below removes them.
    target.tvRightEye = null;
    target.tvLeftEye = null;
    target.scrool_children_sv = null;
    target.radarView = null;
    target.monthTv = null;
    target.weekTv = null;
    target.dayTv = null;

    // Each clickable view has its listener removed and the reference dropped. This is what ends
    // the anonymous listeners' hold on the captured activity; nulling this.target alone does not.
    view7f0a01bb.setOnClickListener(null);
    view7f0a01bb = null;
    view7f0a01d3.setOnClickListener(null);
    view7f0a01d3 = null;
    view7f0a0682.setOnClickListener(null);
    view7f0a0682 = null;
    view7f0a05f1.setOnClickListener(null);
    view7f0a05f1 = null;
    view7f0a0145.setOnClickListener(null);
    view7f0a0145 = null;
    view7f0a0156.setOnClickListener(null);
    view7f0a0156 = null;
    view7f0a0517.setOnClickListener(null);
    view7f0a0517 = null;
    view7f0a07a7.setOnClickListener(null);
    view7f0a07a7 = null;
    view7f0a0447.setOnClickListener(null);
    view7f0a0447 = null;
    view7f0a0913.setOnClickListener(null);
    view7f0a0913 = null;
    view7f0a013a.setOnClickListener(null);
    view7f0a013a = null;
    // iv_back and the rows after it exist only in this object's fields, so these pairs are the
    // only cleanup those views get.
    view7f0a0252.setOnClickListener(null);
    view7f0a0252 = null;
    view7f0a090e.setOnClickListener(null);
    view7f0a090e = null;
    view7f0a04c1.setOnClickListener(null);
    view7f0a04c1 = null;
    view7f0a038f.setOnClickListener(null);
    view7f0a038f = null;
    view7f0a061a.setOnClickListener(null);
    view7f0a061a = null;
    view7f0a04c7.setOnClickListener(null);
    view7f0a04c7 = null;
    view7f0a01c5.setOnClickListener(null);
    view7f0a01c5 = null;
    view7f0a0231.setOnClickListener(null);
    view7f0a0231 = null;
    view7f0a039d.setOnClickListener(null);
    view7f0a039d = null;
    view7f0a0476.setOnClickListener(null);
    view7f0a0476 = null;
    // Last pair. Once it runs, this binder holds no view and no activity, and any later unbind
    // call throws at the guard above.
    view7f0a01c9.setOnClickListener(null);
    view7f0a01c9 = null;
  }
}
