/*
 * Static screen that shows the game's instructions and closes again when its back button is
 * tapped.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.os.Bundle;

import butterknife.OnClick;

import com.ixnerel.videos.R;

import me.jessyan.autosize.internal.CancelAdapt;

public class OnlyICanSeeGameExplainActivity extends GameBaseActivity implements CancelAdapt {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_i_can_see_game_explain);
    }

    /**
     * Plays the button sound, then closes the screen and returns to the game home screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        baseGamePresenter.playBtnBgm();
        finish();
    }
}
