/*
 * Runs face detection on camera preview frames and broadcasts whether a face was found recently.
 * onSurfaceCreated opens camera 1, queues three frame buffers and, when its flag is set, builds
 * the detector; onSurfaceChanged applies the 800x480 preview size and starts the preview. Each
 * frame is copied and handed to a "FaceDetect" handler thread, which notes the time of each hit. A
 * Timer turns that time into a status saved through SettingUtils and sent as a broadcast. stop
 * releases the camera, cancels the timer and frees the detector on the handler thread.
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

public class CameraOptionXiaoMiMI6X extends CameraOptionBase {
    private static final String TAG = "CameraOptionXiaoMiMI6X";
    private byte[] data1;
    private byte[] data2;
    private byte[] data3;
    FaceDetector facedect;
    Face[] faces;
    HandlerThread mCheckMsgThread;
    Handler mCheckMsgHandler;
    int mcameraTextureId;
    boolean turn_on_face = true;
    boolean mStoped = false;
    private Boolean isface = false;
    private Timer timer;
    /**
     * Written by the detection thread and read by the timer; while it is 0 the status stays false.
     */
    private long lastfacestime;
    private final int cameraId = 1;
    static Context mContext;

    /**
     * Created while mcameraTextureId is still 0, as field initializers run before the constructor
     * body.
     */
    SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);
    /**
     * Sized before init() sets the preview dimensions; the first frame replaces it with a copy of
     * the right length.
     */
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];

    public CameraOptionXiaoMiMI6X(Context context) {
        mContext = context;
        init();
    }

    /**
     * surf is not stored, so preview still goes to mst.
     */
    public CameraOptionXiaoMiMI6X(SurfaceTexture surf, Context context) {
        mContext = context;
        init();
    }

    private void init() {
        gratingWidth = 1.266538;
        previewWidth = 800;
        previewHeight = 480;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        // Both detection (what 0) and the native release (what 1) run on the FaceDetect thread,
        // keeping them off the camera callback.
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    byte[] buff = mLastBuff.clone();
                    saveData(buff);
                } else if (msg.what == 1) {
                    facedect.nativeRelease();
                }
            }
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {   //定时执行
                // For example, a hit at 2000 ms gives true at a 2200 ms tick and false at 2400 ms,
                // since 400 > 300.
                if (SystemClock.elapsedRealtime() - lastfacestime > 300) {
                    isface = false;
                } else {
                    isface = true;
                }
                Log.i(TAG, "isface " + isface);
                // Saved first, then broadcast, so a receiver that reads the setting sees the new
                // value.
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, TRACK_FREQUENCY);
    }

    private void sendbrocat() {
        //intent用于广播类型判断
        Intent intent = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent);
    }

    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (turn_on_face) {
                // Removing the pending request first leaves at most one queued, so slow detection
                // skips frames instead of falling behind.
                mCheckMsgHandler.removeMessages(0);
                mLastBuff = data.clone();
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // Returning the buffer keeps the camera supplied, as it drops frames when none is
            // queued; skipped once mCamera has been cleared.
            if (mCamera != null) mCamera.addCallbackBuffer(data);
        }
    };

    @Override
    public void saveData(byte[] data) {
        // facedect must already exist, so onSurfaceCreated(true) has to run before frames arrive.
        int ret = facedect.findFaces(data, faces);
        Log.i(TAG, "ret + " + ret);
        if (ret > 0) lastfacestime = SystemClock.elapsedRealtime();
    }

    @Override
    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        // This also releases the camera; startPreview does nothing until onSurfaceCreated opens it
        // again.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onSurfaceCreated(boolean init) {
        if (mCamera == null) {
            try {
                mCamera = Camera.open(cameraId);
                // Each buffer fits one NV21 frame of width*height*3/2 bytes, 576000 for 800x480.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];
                // Passing null first clears any buffers queued earlier, so only these three are
                // used.
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.addCallbackBuffer(data1);
                mCamera.addCallbackBuffer(data2);
                mCamera.addCallbackBuffer(data3);
                mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
                mCamera.setPreviewTexture(mst);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.getSupportedPreviewSizes();
        parameters.getSupportedPictureSizes();
        // A call with init false keeps the existing detector.
        if (init) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
    }

    @Override
    public void onSurfaceChanged() {
        Camera.Parameters parameters = mCamera.getParameters();
        //设置预览的Size
        parameters.setPreviewSize(previewWidth, previewHeight);

        mCamera.setParameters(parameters);
        // Frames begin only here, after the preview size is applied.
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
        // A detection request still queued runs ahead of the release message.
        timer.cancel();
        if (facedect != null) mCheckMsgHandler.sendEmptyMessage(1);
        // quitSafely delivers messages already due, so the release runs before the thread ends.
        mCheckMsgThread.quitSafely();
    }
}
