/*
 * Lets the user pick a video cover from one of two fragments, a screenshot of the chosen video or
 * a picture from the album, and sends the pick as a CoverCropBean to EditVideoCoverActivity. The
 * video arrives under choose_video_info and is handed to VideoScreenShotFragment. Both fragments
 * sit in a FragmentChangeManager, and the two tab buttons switch between them through
 * showViewLayout, which also records the tab in showIndex. Tapping next reads showIndex: the album
 * path needs chooseCover set through setChooseCover, and the screenshot path needs write
 * permission, whose answer onResume and requestPermission keep in permisionGranted.
 */
package com.ixnerel.videos.view.activity.upload_model;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.CoverCropBean;
import com.ixnerel.videos.model.bean.bean.MaterialBean;
import com.ixnerel.videos.storage.VideoFile;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.fragment.PhotoAlbumChooseFragment;
import com.ixnerel.videos.view.fragment.VideoScreenShotFragment;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.ArrayList;

public class ChooseVideoCoverActivity extends BaseActivity {

    @BindView(R.id.tv_video_screenshot)
    TextView tvVideoScreenShot;
    @BindView(R.id.tv_photo_album)
    TextView tvPhotoAlbum;

    /**
     * 0 before any tab is tapped, then 1 for the screenshot tab and 2 for the album tab. Next
     * treats every value except 2 as the screenshot tab.
     */
    private int showIndex;

    private VideoScreenShotFragment videoScreenShotFragment;

    private PhotoAlbumChooseFragment photoAlbumChooseFragment;
    private FragmentChangeManager mFragmentChangeManager;
    /**
     * Tab titles in the same order as fragments: index 0 is the screenshot tab and index 1 the
     * album tab.
     */
    private String[] titles = {"视频截图", "相册选择"};
    /**
     * The order matters: showViewLayout shows index 0 for the screenshot tab and index 1 for the
     * album tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private VideoFile chooseVideoBean; // 视频源信息
    private CoverCropBean cropBean;

    /**
     * Stays false until setChooseCover(true) is called, and until then next on the album tab does
     * nothing.
     */
    private boolean chooseCover = false;
    /**
     * False until the first permission answer arrives, and after that holds the most recent
     * answer.
     */
    private boolean permisionGranted;
    private boolean permisionDenied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_video_cover);
        init();
    }

    protected  void init(){
        if(getIntent().getExtras()!=null){
            // With no extras, chooseVideoBean stays null, and the screenshot fragment is created
            // with null.
            chooseVideoBean = (VideoFile) getIntent().getExtras().getSerializable("choose_video_info");
        }

        photoAlbumChooseFragment = PhotoAlbumChooseFragment.newInstance();
        videoScreenShotFragment = VideoScreenShotFragment.newInstance(chooseVideoBean);
        initTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a refusal only next asks again, not the resume that closing the dialog brings.
        if (permisionDenied && !new RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return;
        }
        requestPermission();
    }

    private void requestPermission(){

        // The answer reaches the subscriber only after the dialog closes, so the click that called
        // this method does not go on to the screenshot. The user has to tap next again.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    // This holds the latest answer only, and the request repeats on every resume
                    // until it is refused.
                    permisionGranted = aBoolean;
                    permisionDenied = !aBoolean;
                });
    }

    private void startScreenShot(){
        Bundle bundle = new Bundle();

        cropBean = new CoverCropBean();
        // If the fragment returns no file, nothing opens and no message is shown.
        File file = videoScreenShotFragment.saveCoverToFile();
        if(file!=null){
            cropBean.setFilePath(file.getPath());
            cropBean.setName(file.getName());
            // COVER_BEAN is the key EditVideoCoverActivity reads in init.
            bundle.putSerializable("COVER_BEAN", cropBean);
            startActivity(EditVideoCoverActivity.class, bundle);
        }

    }

    private void startAlbumCoverEdit(){
        Bundle bundle = new Bundle();

        cropBean = new CoverCropBean();
        MaterialBean materialBean = photoAlbumChooseFragment.getSelectBean();
        if(materialBean!=null){
            cropBean.setFilePath(materialBean.getFilePath());
            // The name field takes the album item's time string, not a file name.
            cropBean.setName(materialBean.getTime());
            bundle.putSerializable("COVER_BEAN", cropBean);
            startActivity(EditVideoCoverActivity.class, bundle);
        }
    }

    private void initTabs() {
        // The fragments are added only when a video was passed; otherwise the manager is built
        // over an empty list.
        if(chooseVideoBean!=null){
            fragments.add(videoScreenShotFragment);
            fragments.add(photoAlbumChooseFragment);
        }

        final ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        // Builds one entity per title. Each entity reads its title by index and returns 0 for both
        // icons.
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            customTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titles[position];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        // Created only once, so a later initTabs call keeps the first manager.
        if (mFragmentChangeManager == null) {
            mFragmentChangeManager = new FragmentChangeManager(
                    getSupportFragmentManager(), R.id.fl_content, fragments);
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_video_screenshot, R.id.tv_photo_album})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.iv_back:

                finish();
                break;
            case R.id.tv_next:
                if(showIndex == 2){ // 相册选择
                    if(!chooseCover) return;

                    startAlbumCoverEdit();
                }else{
                    // permisionGranted stays false until the dialog's answer arrives, so an early
                    // tap asks again instead of saving a screenshot.
                    if(!permisionGranted){
                        requestPermission();
                    }else{
                        startScreenShot();
                    }
                }
                break;
            case R.id.tv_photo_album:
                showViewLayout(2);
                break;
            case R.id.tv_video_screenshot:
                showViewLayout(1);
                break;
        }
    }

    private void showViewLayout(int code){
        // showIndex is set before the switch, so a code other than 1 or 2 still changes it while
        // leaving the views unchanged.
        showIndex = code;
        switch (code){
            case 1:
                // The chosen tab gets bg_edit_cover and the other gets bg_black, so the two
                // buttons always show opposite states.
                tvVideoScreenShot.setBackgroundResource(R.drawable.bg_edit_cover);
                tvPhotoAlbum.setBackgroundResource(R.drawable.bg_black);

                mFragmentChangeManager.setFragments(0);
                break;
            case 2:
                tvPhotoAlbum.setBackgroundResource(R.drawable.bg_edit_cover);
                tvVideoScreenShot.setBackgroundResource(R.drawable.bg_black);

                mFragmentChangeManager.setFragments(1);
                break;
        }
    }


    /**
     * The only place chooseCover changes. It is public so code outside the activity can enable
     * next on the album tab.
     */
    public void setChooseCover(boolean chooseCover) {
        this.chooseCover = chooseCover;
    }
}
