/*
 * Shows local photos in a four-column grid and records which one the user taps as a video cover.
 * When initData runs, the storage-read permission is requested, and if it is granted the shared
 * photo list is refilled from VideoUtil and the adapter is redrawn. A tap stores the chosen bean
 * for getSelectBean, marks that position in the adapter and, when the host is a
 * ChooseVideoCoverActivity, tells it that a cover has been chosen.
 */
package com.ixnerel.videos.view.fragment;

import android.Manifest;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.VideoUtil;
import com.ixnerel.videos.model.bean.bean.MaterialBean;
import com.ixnerel.videos.view.activity.upload_model.ChooseVideoCoverActivity;
import com.ixnerel.videos.view.adapter.LocalImageAdapter;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumChooseFragment extends BaseFragment{
    @BindView(R.id.rv_cover)
    RecyclerView rvCover;

    private LocalImageAdapter localImageAdapter;
    private MaterialBean selectBean;
    /**
     * The adapter is given this same list instance, so it is cleared and refilled in place;
     * assigning a new list here would leave the adapter holding the old one.
     */
    private List<MaterialBean> allLocalPhotos = new ArrayList<>();
    public static PhotoAlbumChooseFragment newInstance() {
        return new PhotoAlbumChooseFragment();
    }

    @Override
    protected void initView() {

    }

    /**
     * rvCover is used at once, so it must be bound before initData calls this.
     */
    protected void init() {


        rvCover.setLayoutManager(new GridLayoutManager(getContext(), 4));
        localImageAdapter = new LocalImageAdapter(allLocalPhotos);
        rvCover.setAdapter(localImageAdapter);
        RxPermissions rxPermissions = new RxPermissions( PhotoAlbumChooseFragment.this);
        // The callback runs once the user answers; if permission is denied the list stays empty
        // and the grid shows no cells.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                if (null != allLocalPhotos) {
                    allLocalPhotos.clear();
                    VideoUtil.getAllLocalPhotos(getContext());
                    // Clearing first keeps a second grant from adding every photo twice.
                    allLocalPhotos.addAll(VideoUtil.getAllLocalPhotos(getContext()));
                    if (null != localImageAdapter) {
                        localImageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        // The position indexes allLocalPhotos directly, which matches the adapter because both
        // share one list.
        localImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (null != allLocalPhotos && allLocalPhotos.size() > 0 && null != localImageAdapter) {
                    selectBean = allLocalPhotos.get(position);
                    // Redrawing the whole adapter rebinds both the previously selected cell and
                    // the new one.
                    localImageAdapter.setSelectPosition(position);
                    localImageAdapter.notifyDataSetChanged();
                    if (getActivity() instanceof ChooseVideoCoverActivity) {
                        ((ChooseVideoCoverActivity) getActivity()).setChooseCover(true);
                    }
                }

            }
        });
    }

    /**
     * Stays null until the user taps a photo.
     */
    public MaterialBean getSelectBean() {
        return selectBean;
    }

    @Override
    protected void initData() {
        init();
    }

    @Override
    protected int attachLayout() {
        return R.layout.fragment_photo_album_choose;
    }
}
