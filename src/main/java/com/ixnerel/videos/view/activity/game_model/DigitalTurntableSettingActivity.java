/*
 * Settings screen for the digital turntable game. It toggles the button-sound and background-music
 * flags kept by PaperUtils, shows each flag as a tick or close_sound icon, and closes with a
 * result code. back_iv, finish_iv, goto_btn and the system back button set result 1, and
 * reset_game_btn sets 3. game_over_btn sets none and instead unwinds the activity stack through
 * AppManagerUtil. On each resume the music is started or stopped to match its flag, as on the home
 * screen.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.view.activity.MainActivity;

/**
 * 说明：数字转盘设置页面
 */

public class DigitalTurntableSettingActivity extends GameBaseActivity {

    @BindView(R.id.sound_open_iv)// 是否开启音效
    ImageView soundOpenIv;

    @BindView(R.id.blue_music_iv)// 背景音乐
    ImageView blueMusicIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digital_turntable_setting_activity);


        // The icons are set once here from the stored flags. After that only the click handlers
        // change them, together with the flag, so icon and flag stay in step.
        if (PaperUtils.readTwoBgm()) {
            blueMusicIv.setBackgroundResource(R.drawable.tick);
        } else {
            blueMusicIv.setBackgroundResource(R.drawable.close_sound);
        }


        //判断是否开启了声音
        if (PaperUtils.readBtnBgm()) {
            soundOpenIv.setBackgroundResource(R.drawable.tick);
        } else {
            soundOpenIv.setBackgroundResource(R.drawable.close_sound);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // super.onResume first creates the music intent that this branch starts or stops.
        if (PaperUtils.readTwoBgm()) {
            startService(intent);
        } else {
            myStopService();
        }
    }

    @Override
    @OnClick({R.id.back_iv, R.id.reset_game_btn, R.id.game_over_btn, R.id.sound_open_iv, R.id.blue_music_iv, R.id.finish_iv, R.id.goto_btn})
    public void onClick(View view) {
        // The button sound is requested before the switch, for every tap.
        baseGamePresenter.playBtnBgm();
        switch (view.getId()) {
            case R.id.back_iv://返回
                setResult(1);
                finish();
                break;
            case R.id.reset_game_btn://重新开始游戏
                // Result 3 is set only here, so a caller can tell a restart apart from the 1 set
                // by every other closing path.
                setResult(3);
                finish();
                break;
            case R.id.game_over_btn://结束游戏
                // No result is set on this path. finishActivity is called first; then the stack
                // returns to GameListActivity when isContainsActivity finds it, otherwise to
                // MainActivity.
                AppManagerUtil.getAppManager().finishActivity();
                if (AppManagerUtil.getAppManager().isContainsActivity(GameListActivity.class)) {
                    AppManagerUtil.getAppManager().returnToActivity(GameListActivity.class);
                } else {
                    AppManagerUtil.getAppManager().returnToActivity(MainActivity.class);
                }
                break;
            case R.id.sound_open_iv:// 是否开启音效

                // Flips the stored flag and swaps the icon to match the new value: true shows
                // tick, false shows close_sound.
                if (PaperUtils.readBtnBgm()) {
                    PaperUtils.writeBtnBgm(false);
                    soundOpenIv.setBackgroundResource(R.drawable.close_sound);

                } else {
                    PaperUtils.writeBtnBgm(true);
                    soundOpenIv.setBackgroundResource(R.drawable.tick);

                }
                break;
            case R.id.blue_music_iv:// 背景音乐

                if (PaperUtils.readTwoBgm()) {
                    PaperUtils.writeTwoBgm(false);
                    // intent is null until the first onResume; in that case the service call is
                    // skipped while the flag and icon still change.
                    if (intent != null)
                        stopService(intent);
                    blueMusicIv.setBackgroundResource(R.drawable.close_sound);
                } else {
                    PaperUtils.writeTwoBgm(true);
                    if (intent != null)
                        startService(intent);
                    blueMusicIv.setBackgroundResource(R.drawable.tick);
                }
                break;
            case R.id.finish_iv:// 返回
                setResult(1);
                finish();
                break;
            case R.id.goto_btn:// 继续游戏
                setResult(1);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // setResult comes before super.onBackPressed, which finishes the activity, so the caller
        // still receives code 1.
        setResult(1);
        super.onBackPressed();
        finish();
    }

}
