/*
 * Back clicks reach onClick because the activity registers itself as the back icon's listener;
 * they call the inherited baseGamePresenter's playBtnBgm and then close the screen.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.os.Bundle;
import android.view.View;

import com.ixnerel.videos.R;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Explains the digital turntable game. Its only action is going back.
 */
public class DigitalGameInfoActivity extends GameBaseActivity implements CancelAdapt {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_game_info);
        // Registering the activity itself routes this click through onClick below, where
        // GameBaseActivity's handler runs before the back check.
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            baseGamePresenter.playBtnBgm();
            finish();
        }
    }
}
