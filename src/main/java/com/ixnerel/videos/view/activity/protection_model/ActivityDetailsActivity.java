/*
 * Shows one remote image whose address comes from the launching intent, and offers a back button
 * and a copy action. onCreate sets the layout and starts the load. Glide applies the image as
 * iv_des's background once it arrives, and both click targets are routed through onClick.
 */
package com.ixnerel.videos.view.activity.protection_model;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

/**
 * 活动详情
 */
public class ActivityDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_des)
    ImageView iv_des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_details, true);
        initData();
    }

    private void initData() {
        // onResourceReady below runs only on a successful load, so a missing extra or a failed
        // load leaves the background as the layout set it.
        String activity_url = getIntent().getStringExtra("activity_url");
        Glide.with(this)
                .load(activity_url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource,
                                                Transition<? super Drawable> transition) {
                        // Set as the background rather than the image source, so the drawable is
                        // stretched to the view's bounds.
                        iv_des.setBackground(resource);
                    }
                });
    }


    @OnClick({R.id.copy_layout, R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.copy_layout:
                // Copies a fixed string resource to the clipboard, not anything shown on the page.
                DeviceUtils.copyText(getString(R.string.wechat_code));
                break;
            default:
                break;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
