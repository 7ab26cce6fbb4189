/*
 * Shows the image named by a CoverCropBean in a CorpToView and lets the user turn it in 90-degree
 * steps. On finish, it saves the cropped area as a JPEG and opens UpLoadVideoInfoActivity, passing
 * the value FileUtils.saveFile returned under crop_cover_bean. The bean comes from
 * ChooseVideoCoverActivity under COVER_BEAN.
 */
package com.ixnerel.videos.view.activity.upload_model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.FileUtils;
import com.ixnerel.videos.model.bean.bean.CoverCropBean;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.widget.CorpToView;

public class EditVideoCoverActivity extends BaseActivity {

    @BindView(R.id.corp_view)
    CorpToView corpToView;
    @BindView(R.id.iv_rotate)
    ImageView ivRotate;

    private CoverCropBean coverCropBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_video_cover);
        init();
    }

    protected void init (){
        if(getIntent().getExtras()!=null){
            coverCropBean = (CoverCropBean) getIntent().getExtras().getSerializable("COVER_BEAN");
            // A missing bean or path closes the screen. With no extras at all, neither branch runs
            // and the screen stays open.
            if(coverCropBean!=null && coverCropBean.getFilePath()!=null){
                corpToView.showImage(coverCropBean.getFilePath());
            }else{
                finish();
            }
        }
    }

    /**
     * Angle in degrees. rotateAngle keeps it at 0, 90, 180 or 270, and the whole value is passed
     * to rotate90 after each step.
     */
    private int rotate = 0;

    @OnClick({R.id.tv_finish_my_title, R.id.iv_back_my_title, R.id.iv_rotate})
    public void onViewClick (View view){
        switch (view.getId()){
            case R.id.iv_back_my_title:
                finish();
                break;
            case R.id.iv_rotate:
                rotateAngle();
                // rotateAngle runs first so the view gets the new angle; for example, the first
                // tap passes 90.
                corpToView.rotate90(rotate);
                break;
            case R.id.tv_finish_my_title:
                cropFinish();
                break;
        }
    }

    private void cropFinish(){
        Bitmap currentBitmap = corpToView.getClipRectImage();
        if(currentBitmap!=null){
            // Named after the current time in milliseconds, so each save gets its own file name.
            String cover = FileUtils.saveFile(this, System.currentTimeMillis()+".jpg", currentBitmap);
            if(cover!=null){
                Intent intent = new Intent(this, UpLoadVideoInfoActivity.class);
                intent.putExtra("crop_cover_bean",cover);
                startActivity(intent);
                // Finishing after the start keeps this screen off the back stack, so back from the
                // upload screen does not return here.
                finish();
            }
        }
    }

    private void rotateAngle(){
        // Three taps from 0 give 90, 180 and 270, and a fourth wraps back to 0.
        if(rotate==0){
            rotate = 90;
        }else if(rotate==90){
            rotate = 180;
        }else if(rotate==180){
            rotate = 270;
        }else if(rotate==270){
            rotate = 0;
        }

    }
}
