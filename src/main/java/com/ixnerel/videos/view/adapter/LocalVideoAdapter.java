/*
 * Lists local video files with a rounded thumbnail, a duration label and a selection mark, using
 * the same row layout as the local image list. The selected index starts at -1, which marks no
 * row. setSelectPosition stores it without notifying the adapter, so the caller refreshes the
 * affected rows afterwards.
 */
package com.ixnerel.videos.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.storage.VideoFile;

import java.util.List;

public class LocalVideoAdapter extends BaseQuickAdapter<VideoFile, BaseViewHolder> {

    private int selectPosition = -1;

    public LocalVideoAdapter(List<VideoFile> list) {
        super(R.layout.item_choose_local_video, list);

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoFile item) {
        ImageView imageView = helper.getView(R.id.iv_thumbnail);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        // The duration is handed to DateUtils for display text, and the label is set again on
        // every bind.
        helper.setText(R.id.tv_time, DateUtils.stampToMinAndSce(item.getDuration()));
        // The corner radius is given as 5 through UIUtils.dip2px.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(UIUtils.dip2px(getContext(), 5)));
        Glide.with(getContext()).load(item.getPath()).apply(requestOptions).into(imageView);

        // Only the row at the stored index shows the mark, and every other row hides it, which
        // also clears a mark left on a recycled row.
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
