package com.ixnerel.videos.common.listener;

import android.os.Bundle;

import com.iflytek.cloud.SynthesizerListener;

/**
 * Adapter with empty bodies for these callbacks. Subclasses must implement the SynthesizerListener
 * methods not overridden here.
 */
public abstract class SpeakerListener implements SynthesizerListener {
    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {

    }


    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }
}
