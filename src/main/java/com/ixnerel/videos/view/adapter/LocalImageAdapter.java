/*
 * Shows local material files as center-cropped thumbnails, with a selection mark on the one row
 * whose index matches selectPosition. The start value -1 marks no row. setSelectPosition only
 * stores the index and does not notify the adapter, so the caller must refresh the old and new
 * rows for the mark to move.
 */
package com.ixnerel.videos.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.MaterialBean;

import java.util.List;

public class LocalImageAdapter extends BaseQuickAdapter<MaterialBean, BaseViewHolder> {

    private int selectPosition = -1;



    public LocalImageAdapter(List<MaterialBean> list) {
        super(R.layout.item_choose_local_video, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialBean item) {
        ImageView imageView = helper.getView(R.id.iv_thumbnail);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        RequestBuilder requestBuilder = Glide.with(getContext()).load(item.getFilePath()).centerCrop();
        requestBuilder.into(imageView);
        // Compared with the holder's adapter position at bind time; the else branch clears the
        // mark a recycled row may still carry.
        if (selectPosition == helper.getAdapterPosition()) {
            ivSelect.setVisibility(View.VISIBLE);
            ivSelect.setBackgroundResource(R.drawable.icon_select_video_ietm);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
