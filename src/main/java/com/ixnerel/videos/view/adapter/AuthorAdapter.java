/*
 * Binds AuthorBean entries to item_author rows, showing the user name, a circular-cropped avatar
 * loaded by Glide with head_default for both placeholder and error, and a follow button styled by
 * getIsFollow. The follow button is hidden when a logged-in user sees their own entry. A click on
 * it passes the item's position to the OnFollowClickListener given to setOnFollowClickListener, or
 * opens VerifyCodeLoginActivity when no user is logged in.
 */
package com.ixnerel.videos.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.model.bean.bean.AuthorBean;
import com.ixnerel.videos.view.activity.personal_model.VerifyCodeLoginActivity;

import java.util.List;

public class AuthorAdapter extends BaseQuickAdapter<AuthorBean, BaseViewHolder> {

    private Context mContext;
    private OnFollowClickListener mListener;

    public AuthorAdapter(Context context, List<AuthorBean> dataDTOList) {
        super(R.layout.item_author, dataDTOList);
        // Registers iv_author as a child-click view, so avatar taps reach the base adapter's
        // child-click listener rather than being handled here.
        this.addChildClickViewIds(R.id.iv_author);
        mContext = context;
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AuthorBean authorBean) {
        TextView tvAuthorName = baseViewHolder.getView(R.id.tv_author_name);
        LinearLayout llFollow = baseViewHolder.getView(R.id.ll_follow);
        tvAuthorName.setText(authorBean.getUserName());
        ImageView ivAuthor = baseViewHolder.getView(R.id.iv_author);
        ImageView ivFollow = baseViewHolder.getView(R.id.iv_follow);
        RequestOptions options = new RequestOptions();
        options
                .error(R.drawable.head_default)
                .placeholder(R.drawable.head_default)
                .transform(new CircleCrop());
        Glide.with(mContext).load(authorBean.getUserImg()).apply(options).into(ivAuthor);
        // Only the values 1 and 0 restyle the button; any other value leaves the text, icon, color
        // and background from the row's previous bind.
        if (authorBean.getIsFollow() == 1) {
            baseViewHolder.setText(R.id.tv_follow, mContext.getString(R.string.followed));
            ivFollow.setVisibility(View.GONE);
            baseViewHolder.setTextColor(R.id.tv_follow, mContext.getResources().getColor(R.color.gray_999999));
            llFollow.setBackgroundResource(R.drawable.bg_gray_hollow_13dp);
        } else if (authorBean.getIsFollow() == 0) {
            baseViewHolder.setText(R.id.tv_follow, mContext.getString(R.string.follow));
            ivFollow.setVisibility(View.VISIBLE);
            baseViewHolder.setTextColor(R.id.tv_follow, mContext.getResources().getColor(R.color.money_type_color));
            llFollow.setBackgroundResource(R.drawable.bg_red_hollow_13dp);
        }
        // the follow button is hidden on the logged-in user's own entry
        if (App.isLogin && PaperUtils.readUserData().getUserid().equals(authorBean.getUserId())) {
            llFollow.setVisibility(View.GONE);
        } else {
            // Visibility is reset on every bind because a recycled row may have been hidden for
            // the user's own entry.
            llFollow.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind so it holds this row's bean; the position is looked
        // up from the bean at click time with getItemPosition, not taken from the bind.
        baseViewHolder.getView(R.id.ll_follow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, the click opens the login screen and the listener is not
                // called.
                if (App.isLogin) {
                    mListener.onFollowClick(getItemPosition(authorBean));
                } else {
                    Intent intent = new Intent(mContext, VerifyCodeLoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });


    }
}
