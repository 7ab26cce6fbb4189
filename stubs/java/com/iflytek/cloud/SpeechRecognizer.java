/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a vendor jar no registry serves).
 * Speech is a device service that can't be had here: speech to text. This one hears nothing:
 * startListening reports the beginning and the end of speech, and no result.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(0));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** 0 when listening starts. */
    public int startListening(RecognizerListener listener) {
        listening = listener;
        if (listener != null) {
            handler.post(() -> {
                if (listening == listener) {
                    listener.onBeginOfSpeech();
                    listening = null;
                    listener.onEndOfSpeech();
                }
            });
        }
        return 0;
    }

    public void stopListening() {
        listening = null;
    }
}
