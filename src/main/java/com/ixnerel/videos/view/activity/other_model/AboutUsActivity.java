/*
 * Builds the about screen: the title, a version line formatted from the installed package's
 * versionName, and two links. Tapping a link wraps a title and a URL in an H5Bean, puts it in a
 * Bundle and starts H5ManagerActivity with it; clicks on any other view go to the base class.
 */
package com.ixnerel.videos.view.activity.other_model;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.H5Bean;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;

/**
 * About page: app name and installed version, with the user agreement and the privacy policy
 * opened in H5ManagerActivity.
 */
public class AboutUsActivity extends BaseActivity {

    private static final String USER_AGREEMENT_URL = "https://static.example/html/user_agreement.html";
    private static final String PRIVACY_URL = "https://static.example/html/privacy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us, true);
        setMyTitle(getString(R.string.scr_about_us));
        setFinishTextVisible(View.GONE);
        TextView tvVersion = findViewById(R.id.tv_about_version);
        // The version comes from getVersionName, which yields "" when unknown, so the placeholder
        // is filled with an empty string.
        tvVersion.setText(getString(R.string.scr_about_version, getVersionName()));
        findViewById(R.id.tv_about_agreement).setOnClickListener(this);
        findViewById(R.id.tv_about_privacy).setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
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

    @Override
    public void onClick(View view) {
        // Only ids not matched here reach super.onClick.
        switch (view.getId()) {
            case R.id.tv_about_agreement:
                openPage(getString(R.string.scr_user_agreement), USER_AGREEMENT_URL);
                break;
            case R.id.tv_about_privacy:
                openPage(getString(R.string.scr_privacy_policy), PRIVACY_URL);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    private void openPage(String title, String url) {
        H5Bean h5Bean = new H5Bean();
        h5Bean.setTitle(title);
        h5Bean.setUrl(url);
        Bundle bundle = new Bundle();
        // Stored under the key H5ManagerActivity reads its page from; putSerializable needs H5Bean
        // to be Serializable.
        bundle.putSerializable(H5ManagerActivity.KEY_URL, h5Bean);
        startActivity(H5ManagerActivity.class, bundle);
    }

    private String getVersionName() {
        try {
            // Flags 0 asks for basic package info only.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            // A null versionName becomes "" so the formatted line never shows the word null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
