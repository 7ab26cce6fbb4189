/*
 * Fills each item_dynamic row from a DynamicBean: author, avatar, time, title, heat count,
 * duration, a 2D/3D tag, a potential badge, a cover image and a follow button styled by the bean's
 * follow flag. Avatar and user-area taps are registered as library child clicks. The follow button
 * is wired inside convert. A follow tap is dropped with a toast when it comes too fast. Otherwise
 * it passes the row position to OnFollowClickListener when App.isLogin is true, and opens
 * VerifyCodeLoginActivity when it is not.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.BtnClickUtil;
import com.ixnerel.videos.common.utils.DataUtils;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.DynamicBean;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;

import java.util.List;

public class DynamicAdapter extends BaseQuickAdapter<DynamicBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Receives follow taps from logged-in users. It must be set before such a tap, because the
     * click handler calls it without a null check.
     */
    private OnFollowClickListener mListener;
    private Context mContext;

    public DynamicAdapter(List<DynamicBean> dynamicBeanList, Context context) {
        super(R.layout.item_dynamic, dynamicBeanList);
        // Only these two views are registered as child clicks. The follow layout gets its own
        // listener in convert instead.
        addChildClickViewIds(R.id.iv_dynamic_head,
                R.id.layout_user);
        mContext = context;
    }


    public void setOnFollowClickListener(OnFollowClickListener listener){
        mListener = listener;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicBean dynamicBean) {
        ImageView iv_potential = (ImageView) baseViewHolder.getView(R.id.iv_potential);
        String showTime = DateUtils.showMovieReleaseTime(dynamicBean.getCreateTime());
        baseViewHolder.setText(R.id.ty_user_name, dynamicBean.getUserName());
        baseViewHolder.setText(R.id.tv_dynamic_time, showTime);
        baseViewHolder.setText(R.id.tv_dynamic_name, dynamicBean.getName());
        baseViewHolder.setText(R.id.tv_dynamic_watch_count, mContext.getString(R.string.heat_focus) + DataUtils.formatNewBigNum(dynamicBean.getTimes()));
        ImageView ivFollow = (ImageView) baseViewHolder.getView(R.id.iv_follow);
        LinearLayout llFollow = (LinearLayout) baseViewHolder.getView(R.id.ll_follow);
        baseViewHolder.setText(R.id.tv_dynamic_duration, DateUtils.stampToMinAndSce(dynamicBean.getTimeLong()));
        // Any value other than 0 is shown as 3D.
        if (dynamicBean.getIs3d().intValue() == 0){
            baseViewHolder.setText(R.id.tv_dynamic_model, "2D");
        } else {
            baseViewHolder.setText(R.id.tv_dynamic_model, "3D");
        }
        // Only the values 1 and 0 are handled. Any other value leaves the text, icon, color and
        // background as an earlier bind of the recycled view set them.
        if (dynamicBean.getIsFollow() == 1){
            baseViewHolder.setText(R.id.tv_follow, mContext.getString(R.string.followed));
            ivFollow.setVisibility(View.GONE);
            baseViewHolder.setTextColor(R.id.tv_follow, mContext.getResources().getColor(R.color.gray_999999));
            llFollow.setBackgroundResource(R.drawable.bg_gray_hollow_13dp);
        } else if (dynamicBean.getIsFollow() == 0){
            baseViewHolder.setText(R.id.tv_follow, mContext.getString(R.string.follow));
            ivFollow.setVisibility(View.VISIBLE);
            baseViewHolder.setTextColor(R.id.tv_follow, mContext.getResources().getColor(R.color.money_type_color));
            llFollow.setBackgroundResource(R.drawable.bg_red_hollow_13dp);
        }

        // Users cannot follow their own posts
        if (App.isLogin){
            // This compares the stored user's id with the post's author id. The follow layout's
            // visibility is changed only while logged in.
            if (PaperUtils.readUserData().getUserid().equals(dynamicBean.getUserId())){
                llFollow.setVisibility(View.GONE);
            }else {
                llFollow.setVisibility(View.VISIBLE);
            }
        }

        // Only a potential value of 1 shows the badge; every other value hides it.
        if (dynamicBean.getPotential() == 1){
            iv_potential.setVisibility(View.VISIBLE);
        } else {
            iv_potential.setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_dynamic_head);
        ImageView photoView = (ImageView) baseViewHolder.getView(R.id.iv_dynamic_photo);
        // The avatar shows the default head while loading and on failure, and is cropped to a
        // circle. The cover image gets no options.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.head_default)
                .placeholder(R.drawable.head_default)
                .transform(new CircleCrop());
        Glide.with(mContext)
                .load(dynamicBean.getUserImg())
                .apply(requestOptions)
                .into(imageView);
        Glide.with(mContext).load(dynamicBean.getUploadImage()).into(photoView);
        // A new listener replaces the old one on every bind, so a recycled view acts on the bean
        // it currently shows.
        baseViewHolder.getView(R.id.ll_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-click check runs before the login check, so a rapid second tap neither
                // calls the listener nor opens the login screen.
                if (BtnClickUtil.isFastClick()) {
                    Toast.makeText(mContext, mContext.getString(R.string.click_fast), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (App.isLogin){
                    // The position is looked up from the bean at tap time, so it reflects the list
                    // as it is then rather than when the row was bound.
                    mListener.onFollowClick(getItemPosition(dynamicBean));
                }else {
                    Intent intent = new Intent(mContext, VerifyCodeLoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

}
