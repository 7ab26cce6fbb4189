/*
 * Plays one looping background track while the service is alive. onCreate picks the raw resource
 * from App.GAME_TYPE and the PaperUtils switches, then prepares the player. onStartCommand starts
 * playback and onDestroy stops and releases it. The mediaPlayer field stays null when no track is
 * chosen, or after an error or onDestroy. Start and destroy lock the service instance, so they
 * never run together.
 */
package com.ixnerel.videos.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.PaperUtils;

import java.io.IOException;

public class BackgroundMusicService extends Service implements MediaPlayer.OnCompletionListener {
    private MediaPlayer mediaPlayer = null;//播放器
    private boolean isReady=false;
     private final IBinder binder = new AudioBinder();
    @Override
    public IBinder onBind(Intent arg0) {
        return binder;
    }

    @Override
    public  void onCompletion(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if("1".equals(App.GAME_TYPE)){
            if(mediaPlayer==null&&PaperUtils.readBgm()){
                mediaPlayer = MediaPlayer.create(this,R.raw.bgm);
            }
        }else if("0".equals(App.GAME_TYPE)){
            if(PaperUtils.readTwoBgm()&&mediaPlayer==null){
                mediaPlayer = MediaPlayer.create(this,R.raw.turn);
            }
        }

        if(mediaPlayer == null) return;
        // MediaPlayer.create returns an already prepared player. stop() moves it to the Stopped
        // state, so the prepare() below is needed before start() can succeed.
        mediaPlayer.stop();
        // On a playback error the player is released and cleared, and the service stops itself.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.release();
                mediaPlayer = null;
                BackgroundMusicService.this.stopSelf();
                return false;
            }
        });
        try {
            mediaPlayer.prepare();
            isReady=true;
        } catch (IOException e) {
            e.printStackTrace();
            isReady=false;
        }
        if(isReady){
            mediaPlayer.setLooping(true);
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // No track was chosen in onCreate, so there is nothing to start.
        if (mediaPlayer==null) return START_STICKY_COMPATIBILITY;
        if (!mediaPlayer.isPlaying()) {
            // Playback starts on a separate thread that holds the same lock as onDestroy. Its null
            // check catches a player that onDestroy cleared in the meantime.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (BackgroundMusicService.this) {
                        if (mediaPlayer != null) {
                            mediaPlayer.start();
                        }
                    }
                }
            }).start();
        }
        return START_STICKY;
    }

    @Override
    public synchronized void onDestroy() {
        if(mediaPlayer == null){
            return;
        }
        if(mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer=null;
    }

    public class AudioBinder extends Binder {
        public BackgroundMusicService getService() {

            return BackgroundMusicService.this;
        }

    }

}
