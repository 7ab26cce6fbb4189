/*
 * Inflates the gallery layout into itself, binds its three views with ButterKnife and wires a
 * horizontal RecyclerView over mDatas, a list this view owns and refills on each setData call.
 * PagerSnapHelper makes a fling stop with one card aligned. A tapped card is looked up in mDatas
 * by position and passed through onBaseItemClick. The "more" link looks up an activity class in
 * App.jumpActivity by the category's more-activity key and hands it to onMoreClick; until setData
 * has run, bean is null and the link does nothing.
 */
package com.ixnerel.videos.view.widget.protect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.ClassifyChildBean;
import com.ixnerel.videos.model.bean.bean.EyeProtectionClassificationChildBean;
import com.ixnerel.videos.view.adapter.GalleryCardAdapter;
import com.ixnerel.videos.view.widget.HorizontalRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one category as a horizontal gallery of video cards that snaps card by card, with a
 * title and an optional "more" link. A tapped card goes to the OnCustomViewItemClickListener.
 */
public class ProtectionVideoGalleryView extends BaseProtectView {

    @BindView(R.id.banner_gallery)
    HorizontalRecycleView bannerGallery;

    @BindView(R.id.tv_video_more)
    TextView tvMore;

    @BindView(R.id.tv_video)
    TextView tvVideo;

    private final List<ClassifyChildBean> mDatas = new ArrayList<>();
    private final GalleryCardAdapter mGalleryCardAdapter;
    private EyeProtectionClassificationChildBean bean;
    private final Context mContext;

    public ProtectionVideoGalleryView(Context context) {
        this(context, null);
    }

    public ProtectionVideoGalleryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtectionVideoGalleryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as root attaches the layout and returns this view, so binding here
        // fills the three fields; they are null before this line.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.layout_protection_gallery, this));

        // setData clears and refills this same list before notifying, rather than assigning a new
        // one.
        mGalleryCardAdapter = new GalleryCardAdapter(mContext, mDatas);
        // The position from the callback indexes mDatas directly.
        mGalleryCardAdapter.setOnItemClickListener((adapter, view, position) ->
                onBaseItemClick(mContext, mDatas.get(position)));
        bannerGallery.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        // Changing the content does not change the RecyclerView's own size, so it can skip laying
        // itself out again.
        bannerGallery.setHasFixedSize(true);
        bannerGallery.setNestedScrollingEnabled(false);
        new PagerSnapHelper().attachToRecyclerView(bannerGallery);
        bannerGallery.setAdapter(mGalleryCardAdapter);
    }

    /**
     * Shows the category: its name, its "more" link unless isShowMore is "0", and its items.
     */
    public void setData(EyeProtectionClassificationChildBean childBeans) {
        bean = childBeans;
        // Any value other than "0", including null, shows the link.
        tvMore.setVisibility("0".equals(childBeans.getIsShowMore()) ? View.GONE : View.VISIBLE);
        tvVideo.setText(childBeans.getChildClassifyName());
        mDatas.clear();
        // mDatas was cleared first, so a null child list leaves the gallery empty rather than
        // showing the previous items.
        if (childBeans.getClassifyChildBeans() != null) {
            mDatas.addAll(childBeans.getClassifyChildBeans());
        }
        mGalleryCardAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_video_more)
    public void onClick() {
        if (bean != null) {
            // If the lookup gives null, onMoreClick does nothing.
            onMoreClick(mContext, App.jumpActivity.get(bean.getMoreActivity()));
        }
    }
}
