/*
 * Looks up ten views of the home header and pager in the inflated layout and writes them into
 * HomeFragment's fields. Only the upload icon also gets a click handler, which forwards the tapped
 * view to onViewClick. The binder keeps its own reference to that icon so that unbind can detach
 * the handler after it has nulled the fragment's fields. A missing id or a wrong view type makes
 * the constructor throw IllegalStateException.
 */
package com.ixnerel.videos.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.widget.ScrollTextView;

/**
 * Binds HomeFragment's views and click handlers. unbind clears them again.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the upload icon apart from target.ivUpLoad, because unbind clears that field before it
   * removes the listener.
   */
  private View viewIvUpload;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_home, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    // The description string only appears in the error that is thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpLoad' and method 'onViewClick'");
    target.ivUpLoad = Utils.castView(view, R.id.iv_upload, "field 'ivUpLoad'", ImageView.class);
    viewIvUpload = view;
    // ButterKnife's debouncing listener ignores further clicks until a task it posts to the main
    // thread turns clicks back on, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    target.scrollTextView = Utils.findRequiredViewAsType(source, R.id.scroll_text, "field 'scrollTextView'", ScrollTextView.class);
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // this.target is set to null just below, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.ivSearch = null;
    target.ivUpLoad = null;
    target.ivHeadBg = null;
    target.ivSign = null;
    target.scrollTextView = null;
    target.layoutHead = null;
    target.statusBarView = null;
    target.llSearch = null;

    viewIvUpload.setOnClickListener(null);
    viewIvUpload = null;
  }
}
