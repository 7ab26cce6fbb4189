/*
 * Supplies a ListView-style BaseAdapter that draws one card per training plan and reuses inflated
 * rows through a ViewHolder stored in the view tag. getView fills the text fields from the bean
 * and picks a VIP or free badge. It then loads the plan's background image with Glide into a
 * custom target that paints the card's RelativeLayout background instead of an ImageView. The
 * holder remembers its last Glide target, so a recycled row cancels its earlier request before
 * starting a new one and an older image cannot land on a reused card.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.model.bean.bean.TrainingPlanBean;
import com.ixnerel.videos.view.widget.CenterCropRoundCornerTransform;

import java.util.List;

public class PlanSquareAdapter extends BaseAdapter {

    private List<TrainingPlanBean> mData;
    private Context mContext;

    public PlanSquareAdapter(List<TrainingPlanBean> mData, Context context) {
        this.mData = mData;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows; getItem and getView index mData without a null check, so
        // they depend on this count.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list contents change.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        final ViewHolder holderRef;
        final TrainingPlanBean bean = mData.get(i);
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflating with a null root means the item layout's own root layout params are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_plan_square, null, false);
            viewHolder.tvAttribute = view.findViewById(R.id.tv_plan_name_attribute);
            viewHolder.tvRange = view.findViewById(R.id.tv_plan_range);
            viewHolder.tvCycle = view.findViewById(R.id.tv_plan_cycle);
            viewHolder.tvFrequency = view.findViewById(R.id.tv_plan_frequency);
            viewHolder.tvTime = view.findViewById(R.id.tv_plan_time);
            viewHolder.ivStatus = view.findViewById(R.id.iv_plan_status);
            viewHolder.rlBackground = view.findViewById(R.id.rl_background);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvAttribute.setText(bean.getPlanName());
        viewHolder.tvRange.setText(bean.getTitle());
        viewHolder.tvCycle.setText(bean.getCycle());
        viewHolder.tvFrequency.setText(bean.getPlanNumber());
        viewHolder.tvTime.setText(bean.getDayPlanTime());
        // Only the exact string "1" selects the VIP badge, and any other value shows the free
        // badge; getVipPlan must return non-null here.
        if (bean.getVipPlan().equals("1")) {
            viewHolder.ivStatus.setBackgroundResource(R.drawable.icon_plan_vip);
        } else {
            viewHolder.ivStatus.setBackgroundResource(R.drawable.icon_plan_free);
        }
        // A final copy of the holder lets the anonymous Glide target below capture it.
        holderRef = viewHolder;
        // The 3dp corner radius is converted to pixels, and pic_default serves as both the
        // placeholder and the error image.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(UIUtils.dip2px(mContext, 3)))
                .placeholder(R.drawable.pic_default)
                .error(R.drawable.pic_default);
        // A recycled row still holds the target from its previous item, and clearing it stops that
        // request from later overwriting this card's background.
        if (holderRef.bgTarget != null) {
            Glide.with(mContext).clear(holderRef.bgTarget);
        }
        holderRef.bgTarget = Glide.with(mContext).load(bean.getBackgroundUrl())
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The loaded drawable becomes the background of the whole card layout, not
                        // the source of an image view.
                        holderRef.rlBackground.setBackgroundDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // When Glide clears the request, the background falls back to the
                        // placeholder so no released bitmap stays on screen.
                        holderRef.rlBackground.setBackgroundDrawable(placeholder);
                    }
                });

        return view;
    }

    private class ViewHolder {
        private TextView tvAttribute;
        private TextView tvRange;
        private TextView tvCycle;
        private TextView tvFrequency;
        private TextView tvTime;
        private ImageView ivStatus;
        private RelativeLayout rlBackground;
        /**
         * Holds the Glide target last started for this row, which is null until the row's first
         * bind.
         */
        private SimpleTarget<Drawable> bgTarget;
    }
}
