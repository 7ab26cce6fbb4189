/*
 * Opens the legacy camera at id 1 with a 960x720 preview and delivers frames through a buffered
 * callback. The callback copies each frame and queues it for a HandlerThread, which hands another
 * copy to saveData. A Timer started by the constructors periodically decides whether a face was
 * seen recently, records that through SettingUtils and broadcasts an update. onSurfaceCreated has
 * to precede onSurfaceChanged, because only the former opens the camera. stop shuts down the
 * camera, the timer and the worker thread.
 */
package QuaviVia;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.ixnerel.FaceDetector.Face;
import com.ixnerel.util.SettingUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CameraOptionGOMEU7 extends CameraOptionBase {

    private final static String TAG = "CameraOptionGOMEU7";
    Face[] faces;
    private final int cameraId = 1;

    private Timer timer;

    boolean turn_on_face = true;
    boolean mStoped = false;
    int mcameraTextureId;
    SurfaceTexture mst ;
    /**
     * Static, so every instance shares one Context, and each new constructor call replaces the one
     * the others use.
     */
    static Context mContext;
    Handler mCheckMsgHandler;
    HandlerThread mCheckMsgThread;
    private Boolean isface = false;
    private long lastfacestime;
    private byte[] data1;
    private byte[] data2;
    private byte[] data3;

    public CameraOptionGOMEU7(SurfaceTexture lastTexture, android.content.Context context){
        mst=lastTexture;
        mContext = context;
        init();
    }

    public CameraOptionGOMEU7(android.content.Context context){
        mst=new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    /**
     * Starting the HandlerThread before building the Handler is required, because the Handler
     * needs that thread's looper. Background work begins at construction and only stop ends it.
     */
    private void init(){
        gratingWidth = 3.013216018676758;
        previewWidth = 960;
        previewHeight = 720;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 0){
                    // The second clone lets the preview callback overwrite mLastBuff with a newer
                    // frame while saveData still works on this copy.
                    byte[] buff = mLastBuff.clone();
                    saveData(buff);
                }
                else if(msg.what == 1)
                {

                }
            }
        };
        timer = new Timer();

        // Periodically reports whether a face was seen within the last 300 ms
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                if (SystemClock.elapsedRealtime() - lastfacestime > 300) {
                    isface = false;
                } else {
                    isface = true;
                }
                Log.i(TAG, "isface " + isface);
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }

        };
        // The first run comes after 200 ms, then it repeats every TRACK_FREQUENCY milliseconds on
        // the Timer's own thread.
        timer.schedule(task, 200, TRACK_FREQUENCY);
    }
    private void sendbrocat()
    {
        Intent updateStatus = new Intent("com.android.action.update");
        mContext.sendBroadcast(updateStatus);
    }

    @Override
    public void startPreview() {
        if(mCamera!=null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        if(null != mCamera)
        {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        return;
    }

    @Override
    public void onSurfaceCreated(boolean status) {
        if (mCamera == null) {
            try {
                mCamera = Camera.open(cameraId);
                // One default NV21 frame at 960x720 is 960*720*3/2 = 1,036,800 bytes, and three
                // such buffers rotate through the camera.
                data1 = new byte[previewWidth*previewHeight*3/2];
                data2 = new byte[previewWidth*previewHeight*3/2];
                data3 = new byte[previewWidth*previewHeight*3/2];
                // Buffers are queued while no callback is attached, then the buffered callback is
                // set. Frames arrive only while a queued buffer is free.
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.addCallbackBuffer(data1);
                mCamera.addCallbackBuffer(data2);
                mCamera.addCallbackBuffer(data3);
                mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
                mCamera.setPreviewTexture(mst);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the camera was opened on this call, and assumes mCamera is non-null.
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.getSupportedPreviewSizes();
        parameters.getSupportedPictureSizes();
    }

    @Override
    public void onSurfaceChanged() {
        // Throws if onSurfaceCreated has not opened the camera. It applies the init size, restarts
        // the preview and asks once for autofocus.
        Camera.Parameters paras = mCamera.getParameters();
        paras.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(paras);
        mCamera.startPreview();
        mCamera.autoFocus(null);
    }

    @Override
    public void stop(){
        mCheckMsgHandler.sendEmptyMessage(1);
        mStoped=true;
        if(null != mCamera)
        {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        timer.cancel();
        // quit discards any messages still waiting, so queued frames are dropped rather than
        // saved.
        mCheckMsgThread.quit();
        return;
    }

    @Override
    public void saveData(byte[] data) {

    }

    /**
     * Evaluated before init runs, so its length comes from the preview size held beforehand; the
     * first frame clone replaces it.
     */
    volatile byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback(){
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data == null)
                return;
            if (turn_on_face) {
                // Removing a pending message before sending keeps only one save queued, so a slow
                // save skips frames rather than backing them up.
                // Cloned so the camera buffer can be handed back right away.
                mLastBuff = data.clone();
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // Hand the buffer back to the camera for reuse
            if (mCamera != null){
                mCamera.addCallbackBuffer(data);
            }
        }
    };
}
