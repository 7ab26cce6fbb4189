/*
 * Plays short game sound effects. Each method creates a MediaPlayer for one raw clip, starts it,
 * and releases it in the completion listener. Sound is gated by PaperUtils.readBtnBgm(). The
 * correct and error methods show their toast before that check, so the message appears even when
 * sound is off.
 */
package com.ixnerel.videos.presenter.impl;

import android.media.MediaPlayer;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.presenter.BaseGamePresenter;

/**
 * Description : game
 */
public class BaseGamePresenterImpl implements BaseGamePresenter {
    @Override
    public void playBtnBgm() {
        if (!PaperUtils.readBtnBgm()) {
            return;
        }
        // MediaPlayer.create returns a prepared player, so start can follow at once. Each call
        // makes a new player, so overlapping taps play over one another.
        MediaPlayer mediaPlayer = MediaPlayer.create(App.getInstance(), R.raw.button_bgm);
        mediaPlayer.start();
        // Releasing on completion frees each player once its clip ends. The listener is set right
        // after start.
        mediaPlayer.setOnCompletionListener(mp -> {
            mediaPlayer.release();
        });
    }

    @Override
    public void playCorrectBgm() {
        ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.game_correct));
        if (!PaperUtils.readBtnBgm()) {
            return;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(App.getInstance(), R.raw.game_correct);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(mp -> {
            mediaPlayer.release();
        });
    }

    @Override
    public void playErrorBgm() {
        // The toast text comes from string resources and is shown whether or not sound is enabled.
        ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.game_error));

        if (!PaperUtils.readBtnBgm()) {
            return;
        }
        MediaPlayer mediaPlayer = MediaPlayer.create(App.getInstance(), R.raw.game_error);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(mp -> {
            mediaPlayer.release();
        });
    }
}
