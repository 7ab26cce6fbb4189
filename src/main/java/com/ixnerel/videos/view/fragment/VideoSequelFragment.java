package com.ixnerel.videos.view.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.MovieBeanDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the episode picker: a grid of episode numbers, the playing one highlighted. A tap
 * reports the episode and its position on this page.
 */
public class VideoSequelFragment extends BaseFragment {

    private final List<MovieBeanDTO> mData = new ArrayList<>();
    private SequelItemClickListener mListener;
    private SequelAdapter sequelAdapter;

    public static VideoSequelFragment newInstance() {
        return new VideoSequelFragment();
    }

    /**
     * May be called before the page is shown; the grid shows the list once it exists.
     */
    public void setData(List<MovieBeanDTO> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (sequelAdapter != null) {
            sequelAdapter.notifyDataSetChanged();
        }
    }

    public void setOnSequelItemClick(SequelItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_video_sequel;
    }

    @Override
    protected void initView() {
        RecyclerView rvSequel = getView().findViewById(R.id.rv_sequel);
        rvSequel.setLayoutManager(new GridLayoutManager(getHostContext(), 5));
        sequelAdapter = new SequelAdapter(mData);
        sequelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mListener != null) {
                mListener.onItemClick(position, mData.get(position));
            }
        });
        rvSequel.setAdapter(sequelAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroyView() {
        sequelAdapter = null;
        super.onDestroyView();
    }

    public interface SequelItemClickListener {
        void onItemClick(int position, MovieBeanDTO item);
    }

    /**
     * An episode shows its number (teleplayNumber, or its place in the list when that is not set).
     */
    private class SequelAdapter extends BaseQuickAdapter<MovieBeanDTO, BaseViewHolder> {

        SequelAdapter(List<MovieBeanDTO> data) {
            super(R.layout.item_video_sequel, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, MovieBeanDTO item) {
            int number = item.getTeleplayNumber() > 0 ? item.getTeleplayNumber() : getItemPosition(item) + 1;
            holder.setText(R.id.tv_sequel_num, String.valueOf(number));
            holder.setTextColor(R.id.tv_sequel_num, getResources().getColor(
                    item.isCurrentVideo() ? R.color.money_type_color : R.color.text_333333));
        }
    }
}
