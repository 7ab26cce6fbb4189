/*
 * Fragment that inflates the plan-square layout with its rv_plan list; its data step only shows
 * the inherited loading dialog.
 */
package com.ixnerel.videos.view.fragment;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixnerel.videos.R;

public class PlanSquareFragment extends BaseFragment {
    @BindView(R.id.rv_plan)
    RecyclerView rvPlan;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        showLoadDialog();
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_plan_square;
    }
}
