/*
 * Connects FileManagerActivity to its layout. The constructor looks up eleven views by id and
 * stores them in the activity's fields. It also attaches a click listener to eight views, and each
 * listener forwards to the activity's single onClick(View). The private View fields keep each
 * clickable view so unbind() can later detach its listener. The constructor must run first and
 * unbind() once; a second unbind() throws because target is already null.
 */
package com.ixnerel.videos.view.activity.personal_model;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class FileManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null here is how a repeated unbind() is
   * detected.
   */
  private FileManagerActivity target;

  /**
   * This and the following View fields hold the clickable views so unbind() can remove their
   * listeners; they are kept apart from the activity's fields, which unbind() nulls first.
   */
  private View tvAddArchivesLayoutView;

  private View tvRightFunctionView;

  private View tvLeftFunctionView;

  private View tvManagerFileView;

  private View mengcengView;

  private View tvDeleteFileView;

  private View tvAddManageView;

  /**
   * The back button has no activity field, so this is the only reference through which its
   * listener can be removed.
   */
  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the activity's
   * view tree; the content view has to be set before this runs.
   */
  public FileManagerActivity_ViewBinding(FileManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException, with the quoted description in its message,
   * when the id is absent. castView throws the same way when the view is not the expected type, so
   * a layout change fails here rather than later.
   */
  public FileManagerActivity_ViewBinding(final FileManagerActivity target, View source) {
    this.target = target;

    View view;
    target.rvEyeprotection = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvEyeprotection'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_archives_layout, "field 'tvAddArchivesLayout' and method 'onClick'");
    target.tvAddArchivesLayout = Utils.castView(view, R.id.tv_add_archives_layout, "field 'tvAddArchivesLayout'", TextView.class);
    tvAddArchivesLayoutView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, then calls doClick, which hands the view to onClick; the activity tells the
    // buttons apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_function, "field 'tv_right_function' and method 'onClick'");
    target.tv_right_function = Utils.castView(view, R.id.tv_right_function, "field 'tv_right_function'", TextView.class);
    tvRightFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_function, "field 'tv_left_function' and method 'onClick'");
    target.tv_left_function = Utils.castView(view, R.id.tv_left_function, "field 'tv_left_function'", TextView.class);
    tvLeftFunctionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.function_layout = Utils.findRequiredViewAsType(source, R.id.function_layout, "field 'function_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manager_file, "field 'tv_manager_file' and method 'onClick'");
    target.tv_manager_file = Utils.castView(view, R.id.tv_manager_file, "field 'tv_manager_file'", TextView.class);
    tvManagerFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_manager = Utils.findRequiredViewAsType(source, R.id.rl_manager, "field 'rl_manager'", RelativeLayout.class);
    // mengcengV is stored as a plain View with no cast, so any view type with this id is accepted.
    view = Utils.findRequiredView(source, R.id.mengceng_v, "field 'mengcengV' and method 'onClick'");
    target.mengcengV = view;
    mengcengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_file, "field 'tv_delete_file' and method 'onClick'");
    target.tv_delete_file = Utils.castView(view, R.id.tv_delete_file, "field 'tv_delete_file'", TextView.class);
    tvDeleteFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_manage, "field 'tv_add_manage' and method 'onClick'");
    target.tv_add_manage = Utils.castView(view, R.id.tv_add_manage, "field 'tv_add_manage'", TextView.class);
    tvAddManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The back button is looked up only for its click handler; the description names just the
    // method because no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FileManagerActivity target = this.target;
    // Clearing target before any other work makes a second unbind() fail at once instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEyeprotection = null;
    target.tvAddArchivesLayout = null;
    target.tv_right_function = null;
    target.tv_left_function = null;
    target.function_layout = null;
    target.tv_manager_file = null;
    target.rl_manager = null;
    target.mengcengV = null;
    target.tv_delete_file = null;
    target.tv_add_manage = null;
    target.tvEmpty = null;

    // Each listener closes over target, so removing it drops the views' reference to the activity;
    // the View fields are then nulled as well.
    tvAddArchivesLayoutView.setOnClickListener(null);
    tvAddArchivesLayoutView = null;
    tvRightFunctionView.setOnClickListener(null);
    tvRightFunctionView = null;
    tvLeftFunctionView.setOnClickListener(null);
    tvLeftFunctionView = null;
    tvManagerFileView.setOnClickListener(null);
    tvManagerFileView = null;
    mengcengView.setOnClickListener(null);
    mengcengView = null;
    tvDeleteFileView.setOnClickListener(null);
    tvDeleteFileView = null;
    tvAddManageView.setOnClickListener(null);
    tvAddManageView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
