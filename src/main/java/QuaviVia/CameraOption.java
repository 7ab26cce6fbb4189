/*
 * Opens camera 1 at the base default of 800x480 and feeds each preview frame to a face detector on
 * a background HandlerThread. On a Timer, it publishes whether a face was found in the last 300
 * ms. Three callback buffers rotate through the camera, and the callback copies the newest frame
 * and replaces any queued detection request, so the detector only sees the latest one. saveData
 * records when faces were last found, and the timer task turns that time into a flag stored
 * through SettingUtils and announced by broadcast. onSurfaceCreated must run before
 * onSurfaceChanged, and stop shuts down the camera, timer and thread.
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

public class CameraOption extends CameraOptionBase {
    int mcameraTextureId;
    SurfaceTexture mst;

    public CameraOption(Context context) {
        mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    public CameraOption(SurfaceTexture surfaceTexture, Context context) {
        mst = surfaceTexture;
        mContext = context;
        init();
    }

    private final static String TAG = "CameraOption";
    private final int cameraId = 1;
    /**
     * Sized from the preview size as it stands when field initializers run, here 800x480 (768000
     * bytes); each frame replaces it with a clone.
     */
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    /**
     * Upper bound on tracked faces, passed to the detector's init.
     */
    private int MAXFACES = 5;
    boolean turn_on_face = true;
    boolean mStoped = false;
    Handler mCheckMsgHandler;
    HandlerThread mCheckMsgThread;
    FaceDetector facedect;
    Face[] faces;
    /**
     * Static, so every instance of this class shares one context and each constructor overwrites
     * it.
     */
    static Context mContext;
    private long lastfacestime;
    private Timer timer;
    private Boolean isface = false;
    private byte[] data1, data2, data3;

    private void init() {
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        // Message 0 runs detection on the newest frame, and message 1 releases the detector held
        // in facedect; both run in order on the FaceDetect thread.
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    byte[] data = mLastBuff.clone();
                    saveData(data);
                } else if (msg.what == 1) {
                    facedect.nativeRelease();
                }
            }
        };
        // The first tick comes 200 ms after init, then one every TRACK_FREQUENCY milliseconds (500
        // unless changed).
        timer = new Timer();
        // Periodically report whether a face was seen within the last 300 ms
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: a face found at 5000 ms and a tick at 5200 ms give 200 and true; a tick
                // at 5400 ms gives 400 and false. Before any detection the stamp is 0, so the
                // difference is the whole uptime.
                if (SystemClock.elapsedRealtime() - lastfacestime > 300) {
                    isface = false;
                } else {
                    isface = true;
                }
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, TRACK_FREQUENCY);
    }
    private void sendbrocat() {
        Intent mIntent = new Intent("com.android.action.update");
        mContext.sendBroadcast(mIntent);
    }
    @Override
    public void saveData(byte[] data) {
        // Does nothing until onSurfaceCreated(true) has created the detector. Any positive count
        // refreshes the timestamp the timer reads.
        if (facedect == null) {
            return;
        }
        int face = facedect.findFaces(data, faces);
        if (face > 0) {
            lastfacestime = SystemClock.elapsedRealtime();
        }
    }
    @Override
    public void startPreview() {
        if (null != mCamera) {
            mCamera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        if (null != mCamera) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {

            Log.i(TAG, " turn_on_face:" + turn_on_face);
            if (turn_on_face) {
                mLastBuff = data.clone();
                // Removing a pending message 0 first keeps at most one detection request queued,
                // so frames that arrive while detection runs give way to the newest.
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            if (mCamera != null) {
                // Returns the buffer to the camera; without this the three buffers run out and no
                // more frames arrive.
                mCamera.addCallbackBuffer(data);
            }
        }
    };

    @Override
    public void onSurfaceCreated(boolean isopen) {
        if (null == mCamera) {
            try {
                mCamera = Camera.open(cameraId);
                // 800x480 at 12 bits per pixel (NV21, the default preview format) is 576000 bytes
                // per buffer; the same fields later set the preview size, so buffer and frame
                // sizes agree.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];
                // Clears any earlier callback before the new buffers are queued and the callback
                // is installed.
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
        Camera.Parameters mParameters = mCamera.getParameters();
        mParameters.getSupportedPreviewSizes();
        mParameters.getSupportedPictureSizes();

        // Only a true argument creates the detector, and only once.
        if (isopen && facedect == null) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, MAXFACES);
        }

    }

    class YData {
        public byte[] data;
        boolean duty;

        public YData() {
            this.duty = false;
        }
    }

    @Override
    public void onSurfaceChanged() {
        // Applies the stored preview size and starts the preview; mCamera must already be open
        // from onSurfaceCreated.
        Camera.Parameters params = mCamera.getParameters();
        params.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(params);
        mCamera.startPreview();
        mCamera.autoFocus(null);
    }

    @Override
    public void stop() {
        mStoped = true;
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        timer.cancel();
        if (facedect != null) {
            // This message carries no detector, so the handler releases whatever facedect holds
            // after any queued detection; quitSafely lets it run before the looper exits.
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        mCheckMsgThread.quitSafely();
    }
}
