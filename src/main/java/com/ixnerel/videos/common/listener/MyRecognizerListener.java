package com.ixnerel.videos.common.listener;

import android.os.Bundle;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechError;

/**
 * A recognizer listener that ignores everything but what a subclass overrides (usually onResult).
 */
public abstract class MyRecognizerListener implements RecognizerListener {

    @Override
    public void onVolumeChanged(int volume, byte[] data) {
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(SpeechError error) {
    }

    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
    }
}
