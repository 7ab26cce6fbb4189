package com.ixnerel.videos.testing;

import org.robolectric.shadows.ShadowMediaPlayer;

/** The phone's media player takes the app's short sounds (a raw resource each): each plays 300 ms, nothing is heard. */
public final class Sounds {

    private Sounds() {
    }

    public static void playable() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }
}
