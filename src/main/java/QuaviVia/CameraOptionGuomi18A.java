/*
 * Runs camera 1's preview at 800 × 480 for face-presence tracking. Preview frames are copied, and
 * only the newest one waits on a background HandlerThread, where saveData runs the FaceDetector
 * built by onSurfaceCreated(true) and records the time of the last hit. A Timer started at
 * construction maps that time to a true/false status every TRACK_FREQUENCY ms, saves it via
 * SettingUtils and broadcasts an update. onSurfaceCreated must precede onSurfaceChanged, and
 * stop() tears down the camera, timer and worker thread.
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

public class CameraOptionGuomi18A extends CameraOptionBase {

    private static final String TAG = "CameraOptionGuomi18A";
    /**
     * Static, so all instances share the Context given to the last one constructed.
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
     * Sized before init() runs, from the base class's preview values; the preview callback
     * replaces it with each frame's copy.
     */
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);
    private Timer timer;
    private Boolean isface = false;
    private long lastfacestime = 0;

    public CameraOptionGuomi18A(SurfaceTexture st, Context context) {
        mContext = context;
        init();
    }

    public CameraOptionGuomi18A(Context context) {
        mContext = context;
        init();
    }

    /**
     * Sets the preview size that buffer sizes and detector setup depend on, then starts the worker
     * thread and timer, which run until stop().
     */
    private void init() {
        gratingWidth = 2.871999979019165;

        previewWidth = 800;
        previewHeight = 480;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();

        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // What 0 detects on a fresh clone so a newer frame cannot replace the data
                // mid-run; what 1 releases native state on the detection thread.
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
                // Example: last face at 5000 ms, tick at 5200 gives 200, so true; tick at 5400
                // gives 400, so false.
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
     * Broadcast carries no extras and follows setShowTrackingStatus, so the stored status is
     * already updated when it is sent.
     */
    private void sendbrocat() {
        Intent intent = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void saveData(byte[] data) {
        // Does nothing until onSurfaceCreated(true) builds facedect; a positive count marks the time
        // of the last face.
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
                // Copied because the buffer goes back to the camera below; removing pending what-0
                // messages keeps at most one detection waiting, so slow detection skips frames.
                mLastBuff = data.clone();
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // Handing the buffer back keeps the three-buffer queue from emptying, which would stop
            // preview callbacks.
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
        // Release plus null lets a later onSurfaceCreated reopen the camera and makes repeat calls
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

                // One 12-bit-per-pixel NV21 frame: 800 × 480 × 3 / 2 = 576000 bytes.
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
        // Every true call replaces facedect with a new detector; a false call leaves it as it was.
        if (capturePicture) {
            facedect = new com.ixnerel.FaceDetector.FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);

        }
    }
    @Override
    public void onSurfaceChanged() {
        // Uses mCamera without a null check, so onSurfaceCreated must run first.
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
        // Sent whether or not a detector was built; pending what-0 messages are left in place, so
        // a queued detection can run before the release, and quitSafely still delivers both.
        mCheckMsgHandler.sendEmptyMessage(1);
        mCheckMsgThread.quitSafely();
    }
}
