/*
 * Runs a camera at a 960x720 preview and reports, on a timer, whether a face was detected within
 * the last 300 ms. Preview frames come into three recycled buffers; the callback copies each frame
 * and posts it to a "FaceDetect" handler thread, where saveData runs the detector and stamps the
 * time of any hit. A Timer turns that stamp into a flag, stores it with SettingUtils and
 * broadcasts an update. Here the detector is built at most once, and stop drops pending frame work
 * before posting the detector release and ending the worker thread.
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

public class CameraOptionHuaWeiP10p extends CameraOptionBase {

    private static final String TAG = "CameraOptionHuaWeiP10p";

    /**
     * Static, so every instance shares one context and each constructor replaces it.
     */
    static Context mContext;

    HandlerThread mCheckMsgThread;
    Handler mCheckMsgHandler;
    SurfaceTexture mst;

    private byte[] previewBuffer1;
    private byte[] previewBuffer2;
    private byte[] previewBuffer3;

    private Timer timer;

    FaceDetector facedect;
    Face[] faces;

    boolean turn_on_face = true;

    boolean mStoped = false;

    /**
     * Latest flag computed by the timer; written only on the Timer's thread.
     */
    private Boolean isface = false;
    /**
     * elapsedRealtime of the last frame whose detection count was positive.
     */
    private long lastfacestime;

    int mcameraTextureId;
    private final int cameraId = 1;

    /**
     * Uses the caller's SurfaceTexture; the one-argument form makes one from mcameraTextureId.
     */
    public CameraOptionHuaWeiP10p(SurfaceTexture st, Context context) {
        mst = st;
        mContext = context;
        init();
    }

    public CameraOptionHuaWeiP10p(Context context) {
        mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    /**
     * The preview size set here sizes the callback buffers and the detector in onSurfaceCreated.
     */
    private void init() {
        this.gratingWidth = 2.841099500656128;
        this.previewWidth = 960;
        this.previewHeight = 720;

        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {

            @Override
            public void handleMessage(Message msg) {
                // The worker clones mLastBuff, so detection has its own copy while the callback
                // keeps replacing the field.
                if (msg.what == 0) {
                    byte[] data = mLastBuff.clone();
                    saveData(data);

                } else if (msg.what == 1) {
                    FaceDetector.nativeRelease();
                }
            }
        };

        // Periodically report whether a face was seen within the last 300 ms
        timer = new Timer();
        // The first run is 200 ms after init, repeating every inherited TRACK_FREQUENCY ms until
        // stop cancels the timer.
        timer.schedule(new TimerTask() {
            public void run() {
                // Example: a hit at 8,000 ms checked at 8,300 gives 300, which is not above 300,
                // so true; at 8,301 it is false.
                if ((SystemClock.elapsedRealtime() - lastfacestime) > 300) {
                    isface = false;
                } else {
                    isface = true;
                }
                Log.i(TAG, "isface " + String.valueOf(isface));
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, TRACK_FREQUENCY);
    }

    /**
     * Sent after SettingUtils stores the status, so receivers of this action read the new value.
     */
    private void sendbrocat() {
        Intent intent = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void saveData(byte[] data) {

        // Frames are skipped until onSurfaceCreated(true) has created facedect. A count of zero or
        // less leaves the timestamp, so the status expires after 300 ms.
        if (facedect == null) {
            return;
        }
        int ret = facedect.findFaces(data, faces);
        if (ret > 0) {
            lastfacestime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        // Releases the camera as well, so startPreview does nothing until onSurfaceCreated opens a
        // new one.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

    }

    @Override
    public void onSurfaceCreated(boolean isTrackMode) {
        // The camera and buffers are set up only while mCamera is null; later calls keep them.
        if (mCamera == null) {
            try {
                // Only logged; camera id 1 is opened whatever the count is.
                int numCameras = Camera.getNumberOfCameras();
                Log.i(TAG, "Camera number:" + numCameras);

                mCamera = Camera.open(cameraId);
                // One NV21 frame at 12 bits per pixel: 960*720*3/2 = 1,036,800 bytes per buffer.
                previewBuffer1 = new byte[previewWidth * previewHeight * 3 / 2];
                previewBuffer2 = new byte[previewWidth * previewHeight * 3 / 2];
                previewBuffer3 = new byte[previewWidth * previewHeight * 3 / 2];

                // A null callback resets the buffer queue, so only the three buffers queued next
                // are used from here on.
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.addCallbackBuffer(previewBuffer1);
                mCamera.addCallbackBuffer(previewBuffer2);
                mCamera.addCallbackBuffer(previewBuffer3);
                mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);

                // IOException comes from setPreviewTexture; a RuntimeException from a failed
                // Camera.open propagates.
                mCamera.setPreviewTexture(mst);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mCamera.getParameters();

        // The null check keeps a repeated onSurfaceCreated from replacing a detector that already
        // exists.
        if (isTrackMode && facedect == null) {
            // Start face detection
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
    }

    @Override
    public void onSurfaceChanged() {
        // Dereferences mCamera unchecked, so it must follow a successful onSurfaceCreated; the
        // size is set before the preview starts.
        Camera.Parameters cameraPara = mCamera.getParameters();
        cameraPara.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(cameraPara);
        mCamera.startPreview();
        mCamera.autoFocus(null);
    }

    /**
     * Initial size comes from the inherited dimensions before init runs; every frame replaces the
     * array with its own copy.
     */
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Log.i(TAG, "data size:" + data.length);
            if (turn_on_face) {
                // Clearing an unhandled request first leaves at most one detection request queued,
                // for the newest frame.
                mCheckMsgHandler.removeMessages(0);
                // Copied because data is handed back to the camera below and gets overwritten by a
                // later frame.
                mLastBuff = data.clone();
                mCheckMsgHandler.sendEmptyMessage(0);
            }

            if (mCamera != null) {
                // Requeueing keeps the three buffers circulating; without it, callbacks stop after
                // three frames.
                mCamera.addCallbackBuffer(data);
            }
        }
    };

    @Override
    public void stop() {
        mStoped = true;
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        timer.cancel();
        // Dropping queued frame work means no detection waits in the queue behind the release
        // posted next.
        mCheckMsgHandler.removeMessages(0);
        if (facedect != null) {
            // Posted only when a detector exists, and handled on the same thread that ran
            // detection.
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        // quitSafely delivers the already-due release message before the looper stops.
        mCheckMsgThread.quitSafely();
    }

}
