/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a vendor jar no registry serves).
 * Speech is a device service that can't be had here: text to speech. This one speaks without
 * sound: startSpeaking reports the start and, on the main thread, the end of the text.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SynthesizerListener speaking;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(() -> listener.onInit(0));
        }
        return synthesizer;
    }

    /** 0 when the text is accepted. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        speaking = listener;
        if (listener != null) {
            handler.post(() -> {
                if (speaking == listener) {
                    listener.onSpeakBegin();
                    listener.onSpeakProgress(100, 0, text == null ? 0 : text.length());
                }
            });
            handler.post(() -> {
                if (speaking == listener) {
                    speaking = null;
                    listener.onCompleted(null);
                }
            });
        }
        return 0;
    }

    public void stopSpeaking() {
        speaking = null;
    }

    /** Stops speaking and lets go of the engine; true when done. */
    public boolean destroy() {
        stopSpeaking();
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
