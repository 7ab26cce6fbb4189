/*
 * Shows one picture whose address arrives in the "pic_url" intent extra. Glide downloads it to a
 * local file, and the file's Uri is put into the bound ImageView. The status and navigation bars
 * are set to white with dark icons.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

import java.io.File;

public class ImageViewActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view,true);
        String stringExtra = getIntent().getStringExtra("pic_url");
        // downloadOnly hands back the downloaded file rather than a decoded image, so the view is
        // filled from a file Uri instead of by Glide directly.
        Glide.with(this).load(stringExtra).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                //拿到该副本，回调图片的uri
                Uri originUri = Uri.fromFile(resource);
                // Runs later, when the download finishes, so the title set below appears before
                // the picture does.
                ivPic.setImageURI(originUri);
            }
        });
        setMyTitle(getString(R.string.step_desc));
    }

    //沉浸式状态栏
    @Override
    protected void initImmersionBar() {
        // Calls the base setup first and then replaces it with this screen's white bar style.
        super.initImmersionBar();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(false)
                .init();
    }
}
