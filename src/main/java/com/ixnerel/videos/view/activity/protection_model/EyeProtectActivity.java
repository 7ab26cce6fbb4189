package com.ixnerel.videos.view.activity.protection_model;

import android.os.Bundle;

import com.ixnerel.videos.R;
import com.ixnerel.videos.view.activity.base_activity.BaseActivity;
import com.ixnerel.videos.view.fragment.DevelopFragment;

/**
 * Eye protection (ActivityKey.ACTIVITY_EYE_PROTECTION), opened by its key from the home tab's
 * classify items and the eye-protection lists' "more": the eye-protection page of the discovery
 * tab, on a screen of its own.
 */
public class EyeProtectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eye_protect, true);
        setMyTitle(getString(R.string.eye_protection));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, DevelopFragment.newInstance()).commit();
        }
    }
}
