package com.ixnerel.angle;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.ixnerel.videos.common.listener.SpeakerListener;

/**
 * Base of the 3D tuning screens: speaks their prompts aloud with the iFlytek synthesizer. A new
 * prompt cuts off the one still being spoken.
 */
public class SpeakBaseActivity extends Activity {

    private static final String TAG = "SpeakBaseActivity";

    private SpeechSynthesizer mTts;

    private final InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.i(TAG, "synthesizer init: " + code);
        }
    };

    private final SpeakerListener mTtsListener = new SpeakerListener() {
        @Override
        public void onCompleted(SpeechError error) {
            Log.i(TAG, "prompt spoken" + (error == null ? "" : ", error: " + error));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
    }

    public void speak(String text) {
        speak(text, null);
    }

    /**
     * @param tag names the prompt in the log, e.g. "1" for the mounting hint
     */
    public void speak(String text, String tag) {
        if (mTts == null || TextUtils.isEmpty(text)) {
            return;
        }
        Log.i(TAG, "speak " + (tag == null ? "" : "[" + tag + "] ") + text);
        mTts.stopSpeaking();
        mTts.startSpeaking(text, mTtsListener);
    }

    public void stop() {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }

    @Override
    protected void onDestroy() {
        stop();
        if (mTts != null) {
            mTts.destroy();
            mTts = null;
        }
        super.onDestroy();
    }
}
