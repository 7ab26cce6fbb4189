/*
 * Binds the movie search screen's views to fields of a MovieSearchActivity and forwards clicks on
 * two of them to its onClick method. The constructor resolves each view by id under a root view,
 * casts it and assigns it, keeping the clickable views so unbind can remove their listeners.
 * unbind nulls the fields and throws if called a second time.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.ClearableEditTextWithIcon;
import com.ixnerel.videos.view.widget.HorizontalRecycleView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MovieSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private MovieSearchActivity target;

  private View viewGarbage;

  private View viewCancel;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs.
   */
  public MovieSearchActivity_ViewBinding(MovieSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MovieSearchActivity_ViewBinding(final MovieSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or the view has a different type, ending binding
    // with only the earlier fields set.
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.tag_search_history, "field 'searchHistory'", TagFlowLayout.class);
    target.hotSearch = Utils.findRequiredViewAsType(source, R.id.tag_hot_search, "field 'hotSearch'", TagFlowLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_input_video_name, "field 'etSearch'", ClearableEditTextWithIcon.class);
    target.llHistoryAndHot = Utils.findRequiredViewAsType(source, R.id.ll_history_and_hot, "field 'llHistoryAndHot'", LinearLayout.class);
    // The search history area is bound as a RelativeLayout, so the cl_search_history view must be
    // that type or a subclass.
    target.clHistory = Utils.findRequiredViewAsType(source, R.id.cl_search_history, "field 'clHistory'", RelativeLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The iv_garbage view is stored under the field name ivClear; the id and field names differ,
    // so search by both when changing either.
    view = Utils.findRequiredView(source, R.id.iv_garbage, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_garbage, "field 'ivClear'", ImageView.class);
    viewGarbage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both bound clicks reach the same onClick, which must distinguish the clear and cancel
        // views itself.
        target.onClick(v);
      }
    });
    target.llDynamicSearch = Utils.findRequiredViewAsType(source, R.id.ll_dynamic_search, "field 'llDynamicSearch'", LinearLayout.class);
    target.hrvAuthors = Utils.findRequiredViewAsType(source, R.id.hrv_authors, "field 'hrvAuthors'", HorizontalRecycleView.class);
    target.rvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'rvDynamic'", RecyclerView.class);
    target.llAuthors = Utils.findRequiredViewAsType(source, R.id.ll_authors, "field 'llAuthors'", LinearLayout.class);
    target.tvEmptySquare = Utils.findRequiredViewAsType(source, R.id.tv_empty_square, "field 'tvEmptySquare'", TextView.class);
    target.llAuthorVideo = Utils.findRequiredViewAsType(source, R.id.ll_author_video, "field 'llAuthorVideo'", LinearLayout.class);
    // The cancel text gets a listener but no activity field; viewCancel is its only reference
    // here.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The copy-then-null order makes a second call throw rather than repeat the clearing.
    MovieSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchResult = null;
    target.searchHistory = null;
    target.hotSearch = null;
    target.etSearch = null;
    target.llHistoryAndHot = null;
    target.clHistory = null;
    target.tvEmpty = null;
    target.ivClear = null;
    target.llDynamicSearch = null;
    target.hrvAuthors = null;
    target.rvDynamic = null;
    target.llAuthors = null;
    target.tvEmptySquare = null;
    target.llAuthorVideo = null;

    // Detaching the listeners drops their captured activity reference from the views.
    viewGarbage.setOnClickListener(null);
    viewGarbage = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
