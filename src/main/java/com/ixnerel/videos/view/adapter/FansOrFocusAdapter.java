/*
 * Fills item_fans_or_focus rows from FansBean items with the user's name, a circle-cropped avatar
 * and a follow button styled by the follow flag. Avatar and name taps are registered as child
 * clicks for the owner's child-click listener. Follow-button taps go to the OnFollowClickListener
 * given through setFollowListener, with the row's current position.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.FansBean;

import java.util.List;

public class FansOrFocusAdapter extends BaseQuickAdapter<FansBean, BaseViewHolder> implements LoadMoreModule {

    private Context mContext;
    /**
     * Must be set before the first follow tap, since the click handler calls it without a null
     * check.
     */
    private OnFollowClickListener mListener;

    public FansOrFocusAdapter(Context context, List<FansBean> fansOrFocusBeanList) {
        super(R.layout.item_fans_or_focus, fansOrFocusBeanList);
        addChildClickViewIds(R.id.iv_fans_photo,
                R.id.tv_fans_name);
        this.mContext = context;
    }

    public void setFollowListener(OnFollowClickListener listener){
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FansBean fansBean) {
        // Rebinding replaces this listener. The position is looked up from the bean at tap time
        // rather than fixed at bind time.
        baseViewHolder.getView(R.id.ll_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onFollowClick(getItemPosition(fansBean));
            }
        });
        baseViewHolder.setText(R.id.tv_fans_name, fansBean.getUserName());
        ImageView ivFollow = (ImageView) baseViewHolder.getView(R.id.iv_follow);
        LinearLayout llFollow = (LinearLayout) baseViewHolder.getView(R.id.ll_follow);
        // Flag 2 shows mutual follow, 1 shows followed and 0 shows follow. Flags 1 and 2 share the
        // gray style, while 0 gets the red one with an icon. Any other value leaves the button as
        // it was last bound.
        if (fansBean.getIsFollow() == 2) {
            baseViewHolder.setText(R.id.tv_follow, mContext.getString(R.string.mutual_followed));
            ivFollow.setVisibility(View.GONE);
            baseViewHolder.setTextColor(R.id.tv_follow, mContext.getResources().getColor(R.color.gray_999999));
            llFollow.setBackgroundResource(R.drawable.bg_gray_hollow_13dp);
        } else if (fansBean.getIsFollow() == 0) {
            baseViewHolder.setText(R.id.tv_follow, mContext.getString(R.string.follow));
            ivFollow.setVisibility(View.VISIBLE);
            baseViewHolder.setTextColor(R.id.tv_follow, mContext.getResources().getColor(R.color.money_type_color));
            llFollow.setBackgroundResource(R.drawable.bg_red_hollow_13dp);
        } else if (fansBean.getIsFollow() == 1) {
            baseViewHolder.setText(R.id.tv_follow, mContext.getString(R.string.followed));
            ivFollow.setVisibility(View.GONE);
            baseViewHolder.setTextColor(R.id.tv_follow, mContext.getResources().getColor(R.color.gray_999999));
            llFollow.setBackgroundResource(R.drawable.bg_gray_hollow_13dp);
        }

        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_fans_photo);
        // The default head shows while loading and on failure.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.head_default)
                .placeholder(R.drawable.head_default)
                .transform(new CircleCrop());
        Glide.with(mContext)
                .load(fansBean.getUserImg())
                .apply(requestOptions)
                .into(imageView);
    }
}
