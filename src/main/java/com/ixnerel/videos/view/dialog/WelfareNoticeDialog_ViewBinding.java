/*
 * Looks up the two rule containers in the dialog's layout by id and stores them in
 * WelfareNoticeDialog's fields. unbind clears them again and throws if run a second time.
 */
package com.ixnerel.videos.view.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnerel.videos.R;

public class WelfareNoticeDialog_ViewBinding implements Unbinder {
  private WelfareNoticeDialog target;

  public WelfareNoticeDialog_ViewBinding(WelfareNoticeDialog target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a LinearLayout, so setRuleDetail and
    // setRuleBackground can rely on these fields once binding has succeeded.
    target.llRuleContent = Utils.findRequiredViewAsType(source, R.id.ll_rule_content, "field 'llRuleContent'", LinearLayout.class);
    target.llRuleContentDetail = Utils.findRequiredViewAsType(source, R.id.ll_rule_content_detail, "field 'llRuleContentDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WelfareNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRuleContent = null;
    target.llRuleContentDetail = null;
  }
}
