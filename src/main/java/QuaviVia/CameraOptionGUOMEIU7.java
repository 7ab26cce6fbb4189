/*
 * Drives a camera's preview for face-presence tracking. onSurfaceCreated opens camera 1, queues
 * three preview buffers and may build a FaceDetector, and onSurfaceChanged sets the preview size
 * and starts the preview. Each preview frame is copied into mLastBuff and handed to a background
 * HandlerThread, where saveData runs detection and stamps lastfacestime when a face is found. A
 * Timer started in init() turns that timestamp into a true/false status, stores it through
 * SettingUtils and broadcasts an update. stop() releases the camera, cancels the timer and has the
 * worker thread release the native detector before it quits.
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
import com.ixnerel.FaceDetector.FaceDetector;
import com.ixnerel.util.SettingUtils;

import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CameraOptionGUOMEIU7 extends CameraOptionBase {
    private static final String TAG = "CameraOptionXiaoMiMIX2S";

    FaceDetector facedect;
    Face[] faces;
    /**
     * Static, so every instance shares the Context passed to the most recently constructed one;
     * the timer task and the broadcast both use it.
     */
    static Context mContext = null;
    HandlerThread mCheckMsgThread;

    Handler mCheckMsgHandler;
    int mcameraTextureId;

    boolean turn_on_face = true;
    boolean mStoped = false;
    private final int cameraId = 1;//1:前0:后
    /**
     * Field initializers run before the constructor body, so this size comes from the base class's
     * preview values, not the ones set in init(); each preview frame replaces the array anyway.
     */
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);
    private Boolean isface = false;
    private Timer timer;

    /**
     * Written on the detection thread and read on the timer thread; zero means no face yet, so the
     * status stays false until the first hit.
     */
    private long lastfacestime = 0;
    public CameraOptionGUOMEIU7(SurfaceTexture st,Context context) {
        mContext = context;
        init();
    }

    public CameraOptionGUOMEIU7(Context context) {
        mContext = context;
        init();
    }

    /**
     * Every constructor runs this: it sets the preview size that the buffers and detector depend
     * on, and starts the worker thread and timer, which keep running until stop().
     */
    private void init() {
        gratingWidth = 1.221829;
        previewWidth  = 864;
        previewHeight = 480;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();

        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // What 0 clones the latest frame again, so detection works on a copy the next
                // preview callback cannot swap out; what 1 frees native detector state on the same
                // thread that runs detection.
                if(msg.what == 0) {
                    byte[] buff = mLastBuff.clone();
                    saveData(buff);
                }
                else if(msg.what == 1) {
                    FaceDetector.nativeRelease();
                }
            }
        };
        // Periodically publishes whether a face was found within the last 300 ms
        timer = new Timer();
        // First tick comes after 200 ms, then every TRACK_FREQUENCY ms, on the timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: a face at 10000 ms and a tick at 10250 gives 250, so true; a tick at
                // 10301 gives 301, so false.
                if((SystemClock.elapsedRealtime() - lastfacestime) > 300){
                    isface = false;
                }else {
                    isface = true;
                }
                Log.i(TAG, "isface " + String.valueOf(isface));
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, TRACK_FREQUENCY);
    }

    /**
     * Sends an action with no extras; it runs right after setShowTrackingStatus, so the stored
     * status is already current when the broadcast goes out.
     */
    private void sendbrocat(){
        Intent intent = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void saveData(byte[] data) {
        // Skipped until onSurfaceCreated(true) builds facedect; any positive result counts as a face.
        if (facedect == null) {
            return;
        }
        int ret = facedect.findFaces(data, faces);
        Log.i(TAG, "ret + " + ret);
        if(ret>0){

            lastfacestime = SystemClock.elapsedRealtime();
        }
    }

    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            if(turn_on_face){
                // Keeps at most one detection request pending, so slow detection skips frames
                // instead of queueing them.
                // Copied because the camera refills data once it is handed back below.
                mLastBuff = data.clone();
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // Returns the buffer to the camera's queue; without it the three queued buffers run
            // out and frames stop arriving.
            if (mCamera != null)
                mCamera.addCallbackBuffer(data);
        };
    };

    @Override
    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        // Releases the camera as well as stopping it; setting mCamera to null makes later calls
        // no-ops and lets onSurfaceCreated open it again.
        if (mCamera != null) {
            /* Call stopPreview() to stop updating the preview surface. */
            mCamera.stopPreview();

            /*
             * Call release() to release the camera for use by
             * other applications.
             */
            mCamera.release();

            mCamera = null;
        }
    }

    private byte[] data1;
    private byte[] data2;
    private byte[] data3;

    @Override
    public void onSurfaceCreated(boolean capturePicture) {
        if (mCamera == null) {
            try {
                mCamera = Camera.open(cameraId);

                // Each buffer holds one frame at 12 bits per pixel, the default NV21 preview
                // layout: 864 × 480 × 3 / 2 = 622080 bytes.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];
                // The three buffers are queued before the buffered callback is registered, so
                // frames have somewhere to land once the preview starts.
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
        Camera.Parameters parameters = mCamera.getParameters();
        List<Camera.Size> supportedSize = parameters.getSupportedPreviewSizes();
        List<Camera.Size> supportedPictureSize = parameters.getSupportedPictureSizes();
        // Each true call builds a fresh detector sized to the preview; with false, facedect keeps
        // its previous value, and saveData does nothing while it is null.
        if (capturePicture) {
            facedect = new com.ixnerel.FaceDetector.FaceDetector(mContext);
            facedect. init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
        cameraBsetSize(supportedSize, supportedPictureSize);
    }

    @Override
    public void onSurfaceChanged() {
        // Needs onSurfaceCreated first, since it uses mCamera directly; autoFocus gets no
        // callback, so the focus result is not reported.
        Camera.Parameters p1 = mCamera.getParameters();
        p1.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(p1);
        mCamera.startPreview();
        mCamera.autoFocus(null);
    }

    @Override
    public void stop(){
        mStoped = true;
        if (mCamera != null) {
            /* Call stopPreview() to stop updating the preview surface. */
            mCamera.stopPreview();

            /*
             * Call release() to release the camera for use by
             * other applications.
             */
            mCamera.release();

            mCamera = null;
        }
        // Cancelling stops status updates, and dropping pending what-0 messages keeps a queued
        // detection from running once the release is queued.
        timer.cancel();
        mCheckMsgHandler.removeMessages(0);
        if (facedect != null) {
            // Release goes through the worker thread so it never overlaps a detection in progress;
            // quitSafely still delivers messages already queued, including this one.
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        mCheckMsgThread.quitSafely();
    }

}
