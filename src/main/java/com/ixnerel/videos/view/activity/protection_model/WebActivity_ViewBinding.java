/*
 * Connects WebActivity's search box and search text view to its fields and sends clicks from eight
 * site tiles to its onClick, then undoes this on unbind. Each tile is found under the root view,
 * kept in its own private field and given a debouncing listener. The tiles have no activity
 * fields, so these kept views are the only way unbind can reach them to remove their listeners.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private WebActivity target;

  /**
   * Held only for unbind; none of the eight tile views is assigned to WebActivity.
   */
  private View ivBiliView;

  private View ivTencentView;

  private View ivIqiyiView;

  private View ivYoukuView;

  private View llMovieLineageView;

  private View llMovie1905View;

  private View llMovieWatchView;

  private View iv360View;

  /**
   * Uses the decor view as root, so setContentView must already have run or every required lookup
   * throws.
   */
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // tvSearch gets no listener here; WebActivity.initView attaches its own.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    // The description string appears in the exception thrown when iv_bili is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_bili, "method 'onClick'");
    ivBiliView = view;
    // Every tile listener forwards the clicked view to the one onClick, where its id picks the
    // site. The debouncing base class drops clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tencent, "method 'onClick'");
    ivTencentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_iqiyi, "method 'onClick'");
    ivIqiyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_youku, "method 'onClick'");
    ivYoukuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_movie_lineage, "method 'onClick'");
    llMovieLineageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_movie_1905, "method 'onClick'");
    llMovie1905View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_movie_watch, "method 'onClick'");
    llMovieWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_360, "method 'onClick'");
    iv360View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after the field is
    // cleared.
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two bound fields are nulled on the activity, because the tiles were never assigned
    // to it.
    target.etSearch = null;
    target.tvSearch = null;

    // Each listener is detached before its view is dropped, since the listener holds the activity
    // through the captured target.
    ivBiliView.setOnClickListener(null);
    ivBiliView = null;
    ivTencentView.setOnClickListener(null);
    ivTencentView = null;
    ivIqiyiView.setOnClickListener(null);
    ivIqiyiView = null;
    ivYoukuView.setOnClickListener(null);
    ivYoukuView = null;
    llMovieLineageView.setOnClickListener(null);
    llMovieLineageView = null;
    llMovie1905View.setOnClickListener(null);
    llMovie1905View = null;
    llMovieWatchView.setOnClickListener(null);
    llMovieWatchView = null;
    iv360View.setOnClickListener(null);
    iv360View = null;
  }
}
