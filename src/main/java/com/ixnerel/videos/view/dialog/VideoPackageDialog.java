/*
 * Lists video package profits in a dialog. Each row shows a name, a validity time formatted by
 * DateUtils and a background image loaded through Glide. Each setData call builds a fresh
 * ProfitAdapter in a vertical list, and the know button only dismisses the dialog. Rows are
 * recycled, so convert cancels a row's earlier image load before starting one for the current
 * item.
 */
package com.ixnerel.videos.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.DisplayUtils;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.VideoProfitBean;

import java.util.List;

public class VideoPackageDialog extends BaseDialogBuild {

    private ProfitAdapter profitAdapter;
    /**
     * Used for the layout manager in setData and for the Glide calls in ProfitAdapter.
     */
    private Context mContext;

    @BindView(R.id.rv_video_package_profit)
    androidx.recyclerview.widget.RecyclerView rvVideoPackageProfit;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_video_package;
    }

    @Override
    public void bindView(View v) {

    }

    public VideoPackageDialog(Context context, List<VideoProfitBean> videoPackageList) {
        // Passes the screen width minus 90dp, and 325dp, to the base dialog, both converted to
        // pixels. For example, a 1080px-wide screen at density 3 gives 1080 - 270 = 810px.
        super(context, DisplayUtils.getScreenWidth(context) - UIUtils.dip2px(context, 90f), UIUtils.dip2px(context, 325f));
        mContext = context;

    }

    /**
     * Needs the RecyclerView to be bound; each call replaces the adapter and layout manager
     * instead of updating the old ones.
     */
    public void setData(List<VideoProfitBean> videoPackageList){
        profitAdapter = new ProfitAdapter(videoPackageList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvVideoPackageProfit.setLayoutManager(linearLayoutManager);
        rvVideoPackageProfit.setAdapter(profitAdapter);
        profitAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_know)
    public void onClick(View view) {
        dismiss();
    }

    private class ProfitAdapter extends BaseQuickAdapter<VideoProfitBean, BaseViewHolder> {

        public ProfitAdapter(List<VideoProfitBean> videoPackageList) {
            super(R.layout.item_profit_dialog, videoPackageList);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, VideoProfitBean videoPackageBean) {
            baseViewHolder.setText(R.id.tv_profit_name, videoPackageBean.getProfitName());
            ConstraintLayout constraintLayout = (ConstraintLayout) baseViewHolder.getView(R.id.cl_profit);
            baseViewHolder.setText(R.id.tv_profit_time, DateUtils.convertToString(videoPackageBean.getValidityTime()));

            // The background is applied only when the image load completes. A failed load leaves
            // the row without a background.
            Object previousTarget = constraintLayout.getTag(R.id.cl_profit);
            // The row's pending load is kept as a tag on its layout; clearing it stops a slow load
            // for the row's earlier item from painting over the current one.
            if (previousTarget instanceof SimpleTarget) {
                Glide.with(mContext).clear((SimpleTarget<?>) previousTarget);
            }
            // Removes the earlier item's image so the row stays blank until the new load finishes.
            constraintLayout.setBackground(null);
            SimpleTarget<Drawable> target = Glide.with(mContext).load(videoPackageBean.getBackgroundImage()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    constraintLayout.setBackground(resource);
                }
            });
            // Stored under the cl_profit id as key so the next bind of this recycled row can find
            // and clear it.
            constraintLayout.setTag(R.id.cl_profit, target);

        }
    }
}
