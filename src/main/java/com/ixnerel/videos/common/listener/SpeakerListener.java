/*
 * Adapter over the iFlytek SynthesizerListener with empty bodies for the begin, pause, resume,
 * progress, buffer and event callbacks. Subclasses therefore implement only the
 * SynthesizerListener methods left unimplemented here.
 */
package com.ixnerel.videos.common.listener;

import android.os.Bundle;

import com.iflytek.cloud.SynthesizerListener;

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
    public void onSpeakProgress(int percent, int beginPos, int endPos) {

    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

    }


    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

    }
}
