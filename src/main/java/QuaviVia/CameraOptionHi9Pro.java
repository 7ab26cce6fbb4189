/*
 * Runs the front camera at a 960x720 preview, feeds its frames to a face detector on a background
 * thread, and regularly publishes whether a face is being tracked. Each preview frame is copied
 * into mLastBuff and message 0 is posted. The FaceDetect thread then runs saveData, which stamps
 * time whenever faces are found. A Timer reads time to set the tracking status and send a
 * broadcast. onSurfaceCreated must run before onSurfaceChanged, and stop shuts down the camera,
 * timer, detector and thread in that order.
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

public class CameraOptionHi9Pro extends CameraOptionBase {
    private static final String TAG = "CameraOptionMi8";
    FaceDetector facedect;
    Face face[];
    static Context mContext;
    boolean turn_on_face = true;
    Handler mCheckMsgHandler;
    HandlerThread mCheckMsgThread;
    boolean mStoped = false;
    private Boolean isface = false;
    public CameraOptionHi9Pro(Context context) {
        super();
        mContext = context;
        init();
    }

    public CameraOptionHi9Pro(SurfaceTexture surfaceTexture, Context context) {
        super();
        mContext = context;
        mst = surfaceTexture;
        init();
    }
    /**
     * Both constructors call this, and it runs after the field initializers. The preview size set
     * here is what onSurfaceCreated later uses to size the buffers and the detector. The detection
     * thread and the timer start as soon as the object exists.
     */
    private void init() {
        gratingWidth = 2.906303;
        previewWidth = 960;
        previewHeight = 720;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        // Message 0 runs detection on the latest frame and message 1 releases the native detector.
        // Both run on the FaceDetect thread, so a release can never overlap a findFaces call.
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    // Detection works on its own copy, since the preview thread may swap in a
                    // newer mLastBuff while detection runs.
                    byte[] data = mLastBuff.clone();
                    saveData(data);
                } else if (msg.what == 1) {
                    facedect.nativeRelease();
                }
            }
        };
        timer = new Timer();
        // The first tick comes after 200 ms, then one every TRACK_FREQUENCY ms. Example: with a
        // face found at 10000 ms, a tick at 10250 gives 250 and sets isface true, and a tick at
        // 10400 gives 400 and sets it false. Until a face is found, time is 0, so the status reads
        // false.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // a face counts as tracked if one was found within the last 300 ms
                if ((SystemClock.elapsedRealtime() - time) > 300) {
                    isface = false;
                } else {
                    isface = true;
                }
                Log.v("CameraOptionMi8", "isface:" + String.valueOf(isface));
                // The status is written and the broadcast sent on every tick, whether or not the
                // value changed.
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, TRACK_FREQUENCY);

    }

    private void sendbrocat() {
        Intent intent = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent);
    }

    private long time;

    @Override
    public void saveData(byte[] data) {
        // With no detector (face detection was never requested in onSurfaceCreated), frames keep
        // arriving but the status stays false.
        if (facedect == null) {
            return;
        }
        // Only a positive count refreshes time; frames with no face let the last stamp age out.
        int n = facedect.findFaces(data, face);
        if (n > 0)
            time = SystemClock.elapsedRealtime();
    }


    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];

    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            if (turn_on_face) {
                // Cloned because this array is handed back to the camera below and refilled with
                // later frames.
                mLastBuff = data.clone();
                // Removing the queued request before posting keeps at most one detection pending,
                // so slow detection skips frames instead of building a backlog.
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // Returning the buffer keeps the three-buffer rotation going. Once stop or stopPreview
            // has nulled mCamera, the buffer is dropped.
            if (mCamera != null) {
                mCamera.addCallbackBuffer(data);
            }
        }
    };
    private final int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    int mcameraTextureId;
    SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);

    private byte[] data1 = null;
    private byte[] data2 = null;
    private byte[] data3 = null;

    @Override
    public void startPreview() {
        if (mCamera != null)
            mCamera.startPreview();
    }

    /**
     * This also releases the camera, so startPreview does nothing afterwards until
     * onSurfaceCreated opens it again.
     */
    @Override
    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private Timer timer;


    @Override
    public void onSurfaceCreated(boolean useFaceDedect) {
        if (mCamera == null) {
            try {
                mCamera = Camera.open(cameraId);
                // Sized for the default NV21 format at 12 bits per pixel: 960 × 720 × 3 / 2 =
                // 1,036,800 bytes per frame.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];
                // Clears any earlier callback, queues the three buffers, then installs
                // mPreviewCallback, so every delivered frame lands in one of these arrays.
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
        // The null check means the detector is built only once per instance, sized to the same
        // preview size that onSurfaceChanged applies.
        if (useFaceDedect && facedect == null) {
            int minD = mFDMinDis, maxD = mFDMaxDis;
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, minD, maxD, 5);
        }
    }

    /**
     * Requires onSurfaceCreated to have opened the camera, because mCamera is used here with no
     * null check.
     */
    @Override
    public void onSurfaceChanged() {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(parameters);
        mCamera.startPreview();
        mCamera.autoFocus(null);
    }

    @Override
    public void stop() {
        mStoped = true;
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        timer.cancel();
        if (facedect != null) {
            // The release is posted to the FaceDetect thread rather than run here, so it comes
            // after any detection already queued there.
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        // quitSafely lets messages that are already due, including the release, finish before the
        // looper ends.
        mCheckMsgThread.quitSafely();
    }
}
