package com.ixnerel.videos.view.widget.protect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.ClassifyChildBean;
import com.ixnerel.videos.model.bean.bean.EyeProtectionClassificationChildBean;
import com.ixnerel.videos.view.adapter.GalleryCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An education section of the eye-protection page (courses, training material): the category's
 * name, its items as a two-column grid of pictures, and an optional "more" link. The game and
 * recommendation sections lay their items out in their own way.
 */
public class ProtectionEducationView extends BaseProtectView {

    private final TextView tvVideo;
    private final TextView tvMore;
    private final List<ClassifyChildBean> mDatas = new ArrayList<>();
    private final GalleryCardAdapter mAdapter;
    private final int mLimit;
    private EyeProtectionClassificationChildBean bean;

    public ProtectionEducationView(Context context) {
        this(context, null);
    }

    public ProtectionEducationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtectionEducationView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, new GridLayoutManager(context, 2), Integer.MAX_VALUE);
    }

    /**
     * A section showing at most limit items with this layout manager.
     */
    protected ProtectionEducationView(Context context, AttributeSet attrs, int defStyleAttr,
                                      RecyclerView.LayoutManager layoutManager, int limit) {
        super(context, attrs, defStyleAttr);
        mLimit = limit;
        LayoutInflater.from(context).inflate(R.layout.layout_protection_list, this);
        tvVideo = findViewById(R.id.tv_video);
        tvMore = findViewById(R.id.tv_video_more);
        RecyclerView rvList = findViewById(R.id.rv_protection_list);

        mAdapter = new GalleryCardAdapter(context, mDatas);
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                onBaseItemClick(context, mDatas.get(position)));
        rvList.setLayoutManager(layoutManager);
        rvList.setNestedScrollingEnabled(false);
        rvList.setAdapter(mAdapter);
        tvMore.setOnClickListener(v -> {
            if (bean != null) {
                onMoreClick(context, App.jumpActivity.get(bean.getMoreActivity()));
            }
        });
    }

    /**
     * Shows the category: its name, its "more" link unless isShowMore is "0", and its items.
     */
    public void setData(EyeProtectionClassificationChildBean childBeans) {
        bean = childBeans;
        tvMore.setVisibility("0".equals(childBeans.getIsShowMore()) ? View.GONE : View.VISIBLE);
        tvVideo.setText(childBeans.getChildClassifyName());
        mDatas.clear();
        List<ClassifyChildBean> items = childBeans.getClassifyChildBeans();
        if (items != null) {
            mDatas.addAll(items.subList(0, Math.min(mLimit, items.size())));
        }
        mAdapter.notifyDataSetChanged();
    }
}
