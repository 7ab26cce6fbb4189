/*
 * Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud, a vendor jar no registry serves).
 * Speech is a device service that can't be had here: what a recognizer reports while it listens.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
