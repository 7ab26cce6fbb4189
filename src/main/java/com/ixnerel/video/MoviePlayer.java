/*
 * Drives an Android MediaPlayer that draws into a GL surface view's Surface and reports its events
 * to a MoviePlayerCallListener. The constructor stores controlHanlder as the view's tag. An
 * ON_SURFACE_CREATED message sent to that handler initialises Holography on a background thread
 * with the view's static buffer size, then posts ON_HOLOGRAPHY_INIT, which calls playVideo on the
 * stored Uri. playVideo creates or resets the player and prepares it asynchronously. onPrepared
 * sets isPlayerPrepared and starts playback through mediaPlayerStart, which also sizes the view
 * from the video dimensions.
 */
package com.ixnerel.video;

import QuaviVia.CameraManager;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixnerel.FaceDetector.FaceDetector;
import com.ixnerel.GlSurfaceView.MoviePlayGLSurfaceView;
import com.ixnerel.Holography.Holography;

import java.io.IOException;

public class MoviePlayer
{
    private static final String TAG=MoviePlayer.class.getSimpleName();
	/**
	 * Last format picked by switchFormat and passed to the view; a format other than 0, 1 or 2
	 * leaves the previous value in place.
	 */
	private int type;
    public MediaPlayer mMediaPlayer;//原生的MediaPlayer
    private Uri mUri;//视频文件路径

    /**
     * Only gates the data-source log in playVideo; false by default.
     */
    boolean isShowLog;

	public boolean isHtcPlayExit;// onPause后置为true，HTC D10w上不再初始化全息并播放

    /**
     * An AUTO_REFRESHING message redraws the view and reposts itself every
     * AUTO_REFRESHING_FREQUENCY ms while not playing.
     */
    public static final int  AUTO_REFRESHING=10;
    public static final int  AUTO_REFRESHING_FREQUENCY=500;//ms

    public static final int ON_SURFACE_CREATED = 9;//surfaceCreated
    public static final int ON_HOLOGRAPHY_INIT = 14;

    public PlayMode mPlayMode = PlayMode.MODE_3D;//播放模式

    public MoviePlayerCallListener moviePlayerCallListener;

    public static enum PlayMode//播放模式
    {
        MODE_2D(), MODE_3D();
    }

    public void setMoviePlayerCallLister(MoviePlayerCallListener moviePlayerCallListener)
    {
        this.moviePlayerCallListener = moviePlayerCallListener;
    }
    public MoviePlayGLSurfaceView mgl;
    public MediaPlayer getmMediaPlayer() {
        return mMediaPlayer;
    }

    public void setPlayMode(PlayMode mPlayMode) {
        this.mPlayMode = mPlayMode;
    }

    public PlayMode getPlayMode()
    {
        return mPlayMode;
    }

    Context mContext;

    /**
     * Cleared at the start of playVideo and set in onPrepared; isPlaying, getDuration,
     * getCurrentPosition and seekTo all check it.
     */
    public boolean isPlayerPrepared = false;

    public MoviePlayer(Context context, MoviePlayGLSurfaceView glv, Uri uri)
    {
        mContext = context;
        mUri = uri;
        mgl = glv;

        mgl.requestFocus();
        mgl.setFocusableInTouchMode(true);
        // Field initialisers run before the constructor body, so controlHanlder already exists
        // when it is attached as the tag.
        mgl.setTag(controlHanlder);
		Log.i(TAG, "MoviePlayer  ");
    }

    static MoviePlayer moviePlayer;

    /**
     * Always builds a new player and replaces the shared instance.
     */
    public static MoviePlayer getInstance(Context context, MoviePlayGLSurfaceView glv, Uri uri)
    {
        moviePlayer= new MoviePlayer(context, glv, uri);
        return moviePlayer;
    }
    /**
     * Reuses an existing instance and then ignores the arguments.
     */
    public static MoviePlayer getGLInstance(Context context, MoviePlayGLSurfaceView glv, Uri uri) {
        if (moviePlayer==null){
            moviePlayer = new MoviePlayer(context, glv, uri);
        }
        return moviePlayer;
    }

    /**
     * Needs mMediaPlayer to exist, so playVideo must have created it; the camera is started only
     * for video types 1 and 2.
     */
    public void mediaPlayerStart(){
        if (mgl.getVideoType()==1||mgl.getVideoType()==2){
            Log.i(TAG,"mediaPlayerStart start ");
            CameraManager.start();
        }
        setFixedSizeByConvergence();
        mMediaPlayer.start();
    }

    public void setFixedSizeByConvergence(){
        // MediaPlayer reports 0 for both before the size is known or when there is no video track.
        int width=mMediaPlayer.getVideoWidth();
        int height=mMediaPlayer.getVideoHeight();

        Log.v("mMediaPlayer width",""+width);
        Log.v("mMediaPlayer height",""+height);
        Log.i(TAG,"setFixedSizeByConvergence");
        mgl.setFixedSize(width,height,0);
    }


    /**
     * Pausing posts AUTO_REFRESHING so the paused frame keeps being redrawn; that loop ends by
     * itself once isPlaying is true again.
     */
    private void playPause()
    {
        Log.i(TAG,"playPause");
        if(isPlaying()){
            mMediaPlayer.pause();
            controlHanlder.sendEmptyMessage(MoviePlayer.AUTO_REFRESHING);//暂停时保持定时刷新
        }else{
            mMediaPlayer.start();
        }
    }

    /**
     * With no player, nothing happens here, not even the Holography teardown. The teardown runs on
     * its own thread, so it does not hold up the calling thread.
     */
    public void onDestroy(){
        Log.i(TAG," onDestroy");
        if(mMediaPlayer !=null){
			new Thread() {
                public void run() {
                    Holography.deinitHolography();
                }
            }.start();
            controlHanlder.removeMessages(AUTO_REFRESHING);
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer =null;
            FaceDetector.nativeRelease();
        }
    }

    public void stopControlHandler(){
        // Unlike onDestroy, this runs on the caller's thread and leaves the player alone.
        Holography.deinitHolography();
        controlHanlder.removeMessages(AUTO_REFRESHING);
    }

    public boolean isPlaying(){
        if(mMediaPlayer !=null&&mMediaPlayer.isPlaying() && isPlayerPrepared){
            return true;
        }
        return false;
    }

    public void fastForward(){
        Log.i(TAG,"fastForward");
        if(isPlaying()){
            // Only while playing. For example, 12000 ms becomes a seek to 17000 ms.
            int position=5000+mMediaPlayer.getCurrentPosition();
            mMediaPlayer.seekTo(position);
        }
    }

    public void rewind(){
        Log.i(TAG,"rewind ");
        if(isPlaying()){
            // No clamping happens here, so 3000 ms gives a target of -2000 ms.
            int position=-5000+mMediaPlayer.getCurrentPosition();
            mMediaPlayer.seekTo(position);
        }
    }

    /**
     * Any other mode value keeps the current mode but still restarts playback.
     */
    public void switchMode(int mode){//mode 0 2D,1 3D
        switch (mode) {
            case 0:
                setPlayMode(PlayMode.MODE_2D);
                break;
            case 1:
                setPlayMode(PlayMode.MODE_3D);
                break;
        }
        Log.i(TAG,"mode" +mode);
        mediaPlayerStart();
    }

    public void switchFormat(int format){
        switch (format) {
            case 0:
                Log.i(TAG,"VIDEO_TYPE_2D : ");
                type=0;
                break;

            case 1:
                type=1;
                break;
            case 2:
                type = 2;
                break;
        }
        mgl.setVideoType(type);
        mediaPlayerStart();
    }


    public synchronized void playVideo(Uri model)
    {
        // Cleared first so the guarded getters return 0 until onPrepared. An IOException is
        // reported as MediaPlayer reports an unreadable source, and the flag stays false.
        isPlayerPrepared = false;
        // reset returns an existing player to the idle state, where setDataSource is allowed; the
        // first call creates the player instead.
        if (mMediaPlayer != null)
        {
            mMediaPlayer.reset();
        }
        else {
            initMediaPlayer();
        }

        try
        {
            if (isShowLog)
            {
                Log.v("playVideoplayVideo",""+model);
            }

            mMediaPlayer.setDataSource(mContext, model);
            // Returns at once; playback begins only when mPreparedListener fires.
            mMediaPlayer.prepareAsync();

        }
        catch (IOException e)
        {
            e.printStackTrace();
            errorListener.onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private void initMediaPlayer()
    {
        mMediaPlayer = new MediaPlayer();

        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnCompletionListener(mVideoCompleteListener);
        mMediaPlayer.setOnErrorListener(errorListener);
        // Uses whatever surface the view holds at the moment the player is created.
        mMediaPlayer.setSurface(mgl.surface);
        mgl.setIsFullScreen(true);
    }

    private MediaPlayer.OnCompletionListener mVideoCompleteListener = new MediaPlayer.OnCompletionListener()
    {
        @Override
        public void onCompletion(MediaPlayer mp)
        {
            Log.i(TAG,"onCompletion");

            // A listener must be set before playback ends.
            moviePlayerCallListener.OnCompletion();
        }
    };

    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener()
    {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra)
        {
            // The Message only carries the codes and is never sent.
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = what;
            msg.arg2 = extra;
            // MEDIA_ERROR_UNKNOWN, which is also what playVideo passes for an IOException, goes to
            // OnErrorNotSupport; every other code goes to OnError. Returning true marks the error
            // as handled, so MediaPlayer does not then call the completion listener.
            if(what==MediaPlayer.MEDIA_ERROR_UNKNOWN){
                moviePlayerCallListener.OnErrorNotSupport(msg.arg1,msg.arg2);
                return true;
            }else{
                moviePlayerCallListener.OnError(msg.arg1,msg.arg2);
            }
            Log.i(TAG,"errorListener  ");
            return true;
        }
    };

    //视频播放器准备完毕后回调监听
    private MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener()
    {

        @Override
        public void onPrepared(MediaPlayer mp)
        {
            int width = mp.getVideoWidth();
            int height = mp.getVideoHeight();
            Log.i(TAG,"MediaPlayer onPrepared ---w:" + width + "----h:" + height);
            // The flag is set before starting, so isPlaying and the getters see a prepared player
            // once playback runs; the listener is told afterwards.
            isPlayerPrepared = true;
            mediaPlayerStart();
            moviePlayerCallListener.OnPrepared();
        }
    };

    public void onPause(){
        Log.i(TAG,"onPause");
        if(mMediaPlayer !=null){
            if(mMediaPlayer.isPlaying()){
                mMediaPlayer.pause();
            }
        }
		// Makes a later ON_SURFACE_CREATED skip Holography init and playback on the single device
		// model checked in the handler. The camera is stopped whatever the video type.
		isHtcPlayExit = true;
        CameraManager.stop();
    }

    public int getDuration()
    {
        if (mMediaPlayer != null && isPlayerPrepared)
        {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    public int getCurrentPosition()
    {
        if (mMediaPlayer != null && isPlayerPrepared)
        {
            return mMediaPlayer.getCurrentPosition();
        }

        return 0;
    }

    public void seekTo(int seekTime)
    {
        if (isPlayerPrepared)
        {
            // Ignored until prepared.
            mMediaPlayer.seekTo(seekTime);
        }
    }



    /**
     * The no-argument Handler binds to the Looper of the thread that builds MoviePlayer, so
     * playVideo and the refresh loop run on that thread.
     */
    public Handler controlHanlder=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_SURFACE_CREATED:
                {
                    Log.i(TAG, "ON_SURFACE_CREATED ");
                    // Init runs off the handler thread; posting ON_HOLOGRAPHY_INIT afterwards
                    // makes playVideo wait until HolographyInit has returned.
                    new Thread() {
                        public void run() {
                            String phoneModel = Build.MODEL;
                            Log.i(TAG, "phoneModel " + phoneModel);
                            // For this one model, playback is not started again after onPause.
                            if ("HTC D10w".equals(phoneModel)) {
                                Log.i(TAG, "isHtcPlayExit " + isHtcPlayExit);
                                if (isHtcPlayExit) {
                                    return;
                                }
                                Holography.HolographyInit(com.ixnerel.GlSurfaceView.MoviePlayGLSurfaceView.mBufferWidth,com.ixnerel.GlSurfaceView.MoviePlayGLSurfaceView.mBufferHeight);
                                sendEmptyMessage(ON_HOLOGRAPHY_INIT);
                            } else {
                                Holography.HolographyInit(com.ixnerel.GlSurfaceView.MoviePlayGLSurfaceView.mBufferWidth, com.ixnerel.GlSurfaceView.MoviePlayGLSurfaceView.mBufferHeight);
                                Log.i(TAG, "angle " + Holography.getGWidth());
                                sendEmptyMessage(ON_HOLOGRAPHY_INIT);
                            }
                        }
                    }.start();
                    break;
                }
                case ON_HOLOGRAPHY_INIT:
                {
                    Log.i(TAG, "playVideo ");
					playVideo(mUri);
                    break;
                }

                case AUTO_REFRESHING:
                {
                    if(mgl !=null){
                        mgl.requestRender();
                    }
                    // Rescheduling stops once the player is playing, which ends the loop.
                    if(!isPlaying()){
                        sendEmptyMessageDelayed(AUTO_REFRESHING, AUTO_REFRESHING_FREQUENCY);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


}
