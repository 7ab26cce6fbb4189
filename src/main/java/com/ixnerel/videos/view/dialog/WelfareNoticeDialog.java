/*
 * Rule notice dialog that is as wide as the screen minus 30 dp, with a height that wraps its
 * content. setRuleDetail rebuilds the detail list as one white TextView per string, and
 * setRuleBackground swaps the background of the outer rule container.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;

import java.util.List;

public class WelfareNoticeDialog extends BaseDialogBuild{

    /**
     * A separate copy of the constructor's context, used to create the rule TextViews.
     */
    private Context mContext;
    @BindView(R.id.ll_rule_content)
    LinearLayout llRuleContent;
    @BindView(R.id.ll_rule_content_detail)
    LinearLayout llRuleContentDetail;

    public WelfareNoticeDialog(Context ctx) {
        super(ctx,ctx.getResources().getDisplayMetrics().widthPixels -
                        UIUtils.dip2px(ctx,30), ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext=ctx;
    }

    public void setRuleDetail(List<String> list){
        // The container is cleared first so repeated calls replace the rules instead of appending.
        // An empty list leaves it empty, and the list must be non-null.
        llRuleContentDetail.removeAllViews();
        for (int i=0;i<list.size();i++) {
            TextView textView = new TextView(mContext);
            textView.setText(list.get(i));
            // Each rule gets 10 dp of top padding to space consecutive entries.
            textView.setPadding(0,UIUtils.dip2px(mContext,10),0,0);
            textView.setLineSpacing(UIUtils.dip2px(mContext,5),1);//设置行高
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            llRuleContentDetail.addView(textView);
        }
    }

    /**
     * id is a resource id applied as the outer rule container's background.
     */
    public void setRuleBackground(int id){
        llRuleContent.setBackgroundResource(id);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_welfare_notice;
    }

    @Override
    public void bindView(View v) {

    }
}
