/*
 * Shows a static page from the activity_doc layout, titled with desc27 and with the finish text
 * made invisible while keeping its space. The initConfirmDialog override runs the base step, then
 * makes the status and navigation bars white with dark icons.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

public class ProductActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc, true);
        setMyTitle(getString(R.string.desc27));
        setFinishTextVisible(View.INVISIBLE);
    }

    @Override
    public void initConfirmDialog() {
        super.initConfirmDialog();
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
