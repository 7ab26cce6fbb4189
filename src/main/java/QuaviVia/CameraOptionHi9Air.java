/*
 * Runs camera 1's preview at 960 × 720 and checks its frames for faces. Each frame is copied and
 * only the newest copy waits on a HandlerThread, where saveData runs the FaceDetector and records
 * when a face was last seen. A Timer maps that time to a true/false status, stores it via
 * SettingUtils and broadcasts an update. onSurfaceCreated opens the camera and builds the detector
 * at most once, onSurfaceChanged starts the preview, and stop() shuts the camera, timer and thread
 * down.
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
import java.util.Timer;
import java.util.TimerTask;

public class CameraOptionHi9Air extends CameraOptionBase {

    private static final String TAG = "CameraOptionMi8";
    /**
     * Static, so all instances use the Context from the most recent constructor.
     */
    static Context mContext = null;

    FaceDetector facedect;
    Face[] faces;

    HandlerThread mCheckMsgThread;
    Handler mCheckMsgHandler;
    int mcameraTextureId;

    boolean turn_on_face = true;
    boolean mStoped = false;
    private final int cameraId = 1;//1:前0:后
    /**
     * Sized from the base class's preview values, because field initializers run before init();
     * each frame replaces it.
     */
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);
    private Timer timer;
    private Boolean isface = false;
    private long lastfacestime = 0;

    public CameraOptionHi9Air(SurfaceTexture st, Context context) {
        mContext = context;
        init();
    }

    public CameraOptionHi9Air(Context context) {
        mContext = context;
        init();
    }

    /**
     * Sets the preview size used by the buffers and detector, then starts the worker thread and a
     * timer that run until stop().
     */
    private void init() {
        gratingWidth = 2.906303;
        previewWidth = 960;
        previewHeight = 720;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();

        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // What 0 detects on its own clone of the latest frame; what 1 releases native
                // detector state on the detection thread.
                if (msg.what == 0) {
                    byte[] buff = mLastBuff.clone();

                    saveData(buff);
                } else if (msg.what == 1) {
                    FaceDetector.nativeRelease();
                }
            }
        };
        // Periodically publishes whether a face was found within the last 300 ms
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: last face at 7000 ms, tick at 7300 gives exactly 300, which is not
                // above 300, so true; tick at 7301 gives false.
                if ((SystemClock.elapsedRealtime() - lastfacestime) > 300) {
                    isface = false;
                } else {
                    isface = true;
                }
                Log.v(TAG, "isface:" + String.valueOf(isface));
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, TRACK_FREQUENCY);
    }

    /**
     * Sends an action with no extras right after the status is stored.
     */
    private void sendbrocat() {
        Intent intent = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void saveData(byte[] data) {
        // Does nothing until onSurfaceCreated(true) builds facedect; a positive result counts as a
        // face.
        if (facedect == null) {
            return;
        }
        int ret = facedect.findFaces(data, faces);
        if (ret > 0) {
            lastfacestime = SystemClock.elapsedRealtime();

        }
    }

    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (turn_on_face) {
                // Dropping the pending what-0 message before posting a new one keeps at most one
                // detection queued, so slow detection skips frames.
                mCheckMsgHandler.removeMessages(0);
                mLastBuff = data.clone();
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // Returning the buffer lets the camera reuse it; without it the three queued buffers
            // run out.
            if (mCamera != null)
                mCamera.addCallbackBuffer(data);
        }

        ;
    };

    @Override
    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        // Release plus null allows onSurfaceCreated to reopen the camera and makes repeat calls
        // no-ops.
        if (mCamera != null) {
            mCamera.stopPreview();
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

                // One 12-bit-per-pixel NV21 frame: 960 × 720 × 3 / 2 = 1036800 bytes.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];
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

        // The null check keeps the first detector, so repeated calls with true do not build
        // another one.
        if (capturePicture && facedect == null) {
            facedect = new com.ixnerel.FaceDetector.FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
    }

    @Override
    public void onSurfaceChanged() {
        // Requires onSurfaceCreated first; autoFocus is started with no callback.
        Camera.Parameters p1 = mCamera.getParameters();
        p1.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(p1);
        mCamera.startPreview();
        mCamera.autoFocus(null);
    }

    @Override
    public void stop() {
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
        timer.cancel();
        // The release is queued behind any pending detection, and quitSafely delivers both before
        // the thread ends.
        mCheckMsgHandler.sendEmptyMessage(1);
        mCheckMsgThread.quitSafely();
    }
}
