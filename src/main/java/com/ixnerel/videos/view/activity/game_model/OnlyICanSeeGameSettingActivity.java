/*
 * Shows and toggles two persisted sound flags, background music and button sound effects, each
 * with an on/off icon read from PaperUtils at start; switching music also starts or stops
 * BackgroundMusicService through the Intent built in onCreate. The game-over button returns to the
 * game list when it is in the tracked activity stack, and to the main screen otherwise.
 * isServiceRunning scans running services by class name.
 */
package com.ixnerel.videos.view.activity.game_model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.AppManagerUtil;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.service.BackgroundMusicService;
import com.ixnerel.videos.view.activity.MainActivity;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Description: 游戏声音设置界面
 */
public class OnlyICanSeeGameSettingActivity extends GameBaseActivity implements CancelAdapt {
    @BindView(R.id.iv_bgm)
    ImageView ivBgm;
    @BindView(R.id.iv_sound_effect)
    ImageView ivBtnBgm;
    /**
     * Explicit Intent for the music service, built once in onCreate and reused for both start and
     * stop.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_i_can_see_game_setting);
        intent = new Intent();
        intent.setClass(this, BackgroundMusicService.class);
        initView();
    }


    private void initView() {
        // The icons mirror the stored flags, so reopening the screen shows the last saved choice.
        if (PaperUtils.readBgm()) {
            ivBgm.setBackgroundResource(R.drawable.icon_game1_setting_on);
        } else {
            ivBgm.setBackgroundResource(R.drawable.icon_game1_setting_off);
        }
        if (PaperUtils.readBtnBgm()) {
            ivBtnBgm.setBackgroundResource(R.drawable.icon_game1_setting_on);
        } else {
            ivBtnBgm.setBackgroundResource(R.drawable.icon_game1_setting_off);
        }
        String path = "com.selrino.visiontest.service.BackgroundMusicService";
        isServiceRunning(this, path);
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_bgm, R.id.iv_sound_effect, R.id.tv_game_over})
    public void onClick(View view) {
        baseGamePresenter.playBtnBgm();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_bgm:
                // Toggles against the stored flag rather than the icon; these writes are what keep
                // flag and icon in step.
                if (PaperUtils.readBgm()) {
                    PaperUtils.writeBgm(false);
                    if (intent != null){
                        stopService(intent);
                    }
                    ivBgm.setBackgroundResource(R.drawable.icon_game1_setting_off);
                } else {
                    if (intent != null) {
                        startService(intent);
                    }
                    PaperUtils.writeBgm(true);
                    ivBgm.setBackgroundResource(R.drawable.icon_game1_setting_on);
                }
                break;
            case R.id.iv_sound_effect:
                // Only the flag and icon change here; unlike the music toggle, no service is
                // started or stopped.
                if (PaperUtils.readBtnBgm()) {
                    PaperUtils.writeBtnBgm(false);
                    ivBtnBgm.setBackgroundResource(R.drawable.icon_game1_setting_off);
                } else {
                    PaperUtils.writeBtnBgm(true);
                    ivBtnBgm.setBackgroundResource(R.drawable.icon_game1_setting_on);
                }
                break;
            case R.id.tv_game_over:
                // Finishes the current activity through AppManagerUtil, then returns to
                // GameListActivity if it is still tracked, else to MainActivity.
                AppManagerUtil.getAppManager().finishActivity();
                if (AppManagerUtil.getAppManager().isContainsActivity(GameListActivity.class)) {
                    AppManagerUtil.getAppManager().returnToActivity(GameListActivity.class);
                } else {
                    AppManagerUtil.getAppManager().returnToActivity(MainActivity.class);
                }
                break;
        }
    }

    /**
     * Returns true when a running service's class name equals ServiceName exactly; an empty name
     * returns false without any query. At most 1000 services are requested, and each checked name
     * is logged under the servicecheck tag.
     */
    public static boolean isServiceRunning(Context context, String ServiceName) {
        if (TextUtils.isEmpty(ServiceName)) {
            return false;
        }
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(1000);
        for (int i = 0; i < runningService.size(); i++) {
            Log.i("servicecheck","serviceName =="+ runningService.get(i).service.getClassName().toString());
            if (runningService.get(i).service.getClassName().toString().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }




}
