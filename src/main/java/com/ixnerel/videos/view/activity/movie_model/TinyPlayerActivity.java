/*
 * Wraps one ExoPlayer that renders a single video onto a caller-supplied Surface and forwards its
 * events to one PlaybackListener. setVideo releases any previous player, then builds and prepares
 * a new one in the paused state, then starts a one-second RxJava timer that reports position and
 * duration on the main thread while the video plays. Player.Listener callbacks turn STATE_READY
 * into onPrepared, STATE_ENDED into onFinished and errors into onPlayerError. The timer's
 * Disposable is static, so every instance shares it. release stops both the player and the timer.
 */
package com.ixnerel.videos.view.activity.movie_model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TinyPlayerActivity implements Player.Listener{

    /**
     * Used as both the initial delay and the period of the progress timer, so the first progress
     * report comes one second after setVideo.
     */
    private static final int milliseconds = 1000;
    private PlaybackListener playListener;
    /**
     * Static, so calling handlerCurrentPosition or stopTimer from any instance disposes whichever
     * timer was stored last, including one started by another instance.
     */
    private static Disposable mDisposable;
    private ExoPlayer player;
    private Context mContext;

    public TinyPlayerActivity(Context context)
    {
        mContext = context;
    }

    public void setPlaybackListener(PlaybackListener listener)
    {
        playListener = listener;
    }

    /**
     * The player is prepared with playWhenReady false, so it buffers but stays paused until
     * startPlay. Reaching STATE_READY then fires onPrepared through this listener. The scaling
     * mode crops the video to fill the surface.
     */
    private void initializePlayer(Uri uri, Surface surface)
    {
        player = new ExoPlayer.Builder(mContext).build();
        player.addListener(this);

        if (player != null) {
            if (surface != null)
            {
                player.setVideoSurface(surface);
            }

            MediaItem mediaItem = MediaItem.fromUri(uri);
            player.setMediaItem(mediaItem);
            player.setPlayWhenReady(false);
            player.prepare();
            player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }
    }

    /**
     * Builds a user-agent string such as "Demo/1.0 (Linux;Android 12) " followed by the fixed
     * library token, for applicationName "Demo", versionName "1.0" and OS release "12". If the
     * package lookup fails, the version part becomes "?".
     */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.18.1";
    }

    public void setVideo(Uri uri, Surface surface, String... requestHeaders)
    {
        // The old player is released before the arguments are checked. With a null uri or surface,
        // the call therefore leaves no player, and the null-guarded methods become no-ops. Any
        // earlier timer keeps ticking, but its onNext skips while player is null.
        releasePlayer();
        if (surface == null || uri == null)
        {
            return;
        }

        initializePlayer(uri, surface);
        handlerCurrentPosition();
    }

    public void startPlay()
    {
        if (player != null)
        {
            startPlayer();
        }
    }

    public void pause()
    {
        if (player != null)
        {
            pausePlayer();
        }
    }

    public void release()
    {
        releasePlayer();
        stopTimer();
    }

    public boolean isPlaying()
    {
        if (player != null)
        {
            return player.isPlaying();
        }
        return false;
    }

    public void setLooping(boolean looping)
    {
        if (player != null)
        {
            if (looping)
            {
                player.setRepeatMode(Player.REPEAT_MODE_ONE);
            } else
            {
                player.setRepeatMode(Player.REPEAT_MODE_OFF);
            }
        }
    }

    public long getDuration()
    {
        if (player != null)
        {
           return player.getDuration() ;
        }
        return 0L;
    }

    /**
     * The int milliseconds value is widened to long for ExoPlayer.
     */
    public void seekTo(int msec)
    {
        if (player != null)
        {
            player.seekTo(msec);
        }
    }

    public int getCurrentPos()
    {
        // The long position is narrowed to int, which holds positions only up to Integer.MAX_VALUE
        // milliseconds.
        return player != null ? (int) player.getCurrentPosition() : 0;
    }

    /**
     * Needs a live player. pause() and startPlay() are the null-checked entry points to this
     * method and startPlayer.
     */
    public void pausePlayer() {
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    public void startPlayer() {
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    void onCompletion()
    {
        if (playListener != null)
        {
            playListener.onFinished();
        }
    }

    /**
     * Can be called repeatedly. Setting the field to null makes every null check in this class
     * treat the player as gone.
     */
    private void releasePlayer() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
    }

    public Format getVideoFormat()
    {
        return player.getVideoFormat();
    }

    /**
     * ExoPlayer re-enters STATE_READY after buffering or seeking, so onPrepared can be delivered
     * more than once per video.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == ExoPlayer.STATE_READY) {
            if (playListener != null)
            {
                playListener.onPrepared();
            }
        } else if (playbackState == ExoPlayer.STATE_ENDED) {
            onCompletion();
        }
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (playListener != null)
        {
            playListener.onPlayerError(error);
        }
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    public void onSeekProcessed() {
    }

    public static interface PlaybackListener
    {
        public void onPrepared();
        public void onPlayerError(PlaybackException error);
        public void onFinished();
        public void onPrepareError(Exception exception);
        /**
         * Called only from the timer with ExoPlayer's values in milliseconds. The duration is
         * C.TIME_UNSET while it is still unknown.
         */
        public void onProgress(long currentPosition, long duration);
    }

    /**
     * Stops any running timer first, so one subscription at a time is held in mDisposable. Ticks
     * are observed on the main thread, where this code reads the player. A tick reports nothing
     * unless a listener and a player exist and the player is playing, so paused or buffering
     * playback emits no progress.
     */
    public void handlerCurrentPosition()
    {
        stopTimer();
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (playListener != null && player != null && player.isPlaying())
                        {
                            playListener.onProgress(player.getCurrentPosition(), player.getDuration());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Disposes the stored timer and clears the reference, so a second call does nothing.
     */
    public static void stopTimer() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }
}
