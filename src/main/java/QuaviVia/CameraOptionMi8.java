/*
 * Tracks whether a face is in front of the front camera, using an 800x600 preview.
 * onSurfaceCreated opens the camera with three recycled buffers, and onSurfaceChanged applies the
 * size and starts the preview. Every frame is copied and posted to a "FaceDetect" handler thread,
 * where the detector stamps lastfacestime on a hit. A repeating timer compares that stamp with the
 * clock, saves the resulting flag through SettingUtils and sends an update broadcast. stop()
 * releases the camera and the timer, frees the detector if one was built, and ends the thread.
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

public class CameraOptionMi8 extends CameraOptionBase {

    private static final String TAG="CameraOptionMi8";

    static Context mContext = null;
    HandlerThread mCheckMsgThread;
    Handler mCheckMsgHandler;
    boolean turn_on_face = true;
    boolean mStoped = false;
    private final int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    int mcameraTextureId;
    private Boolean isface = false;
    private long lastfacestime;
    private Timer timer;
    SurfaceTexture mst;
    FaceDetector facedect;
    /**
     * Field initializers run before init() sets 800x600, so this size comes from the earlier
     * preview dimensions; onPreviewFrame replaces the array with a frame copy anyway.
     */
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    Face[] faces;
    public CameraOptionMi8(Context mContext) {
        // mcameraTextureId is still 0 here, so the texture uses texture name 0.
        mst = new SurfaceTexture(mcameraTextureId);
        this.mContext = mContext;
        init();
    }

    public CameraOptionMi8(SurfaceTexture st, Context mContext) {
        mst = st;
        this.mContext = mContext;
        init();
    }

    /**
     * Both constructors run this before returning, so the buffer sizes in onSurfaceCreated see
     * 800x600, and the detection thread and status timer already exist when frames start.
     */
    private void init() {
        gratingWidth = 2.864298105239868f;
        previewWidth = 800;
        previewHeight = 600;
        // 人脸识别线程
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message inputMessage) {
                // Message 0 means a frame is waiting; detection gets its own copy of the newest
                // frame.
                if (inputMessage.what == 0) {
                    byte[] buff = mLastBuff.clone();
                    saveData(buff);
                } else if (inputMessage.what == 1) {
                    FaceDetector.nativeRelease();
                }
            }
        };
        // 定时刷新人脸跟踪状态并广播
        timer = new Timer();
        // The task first runs 200 ms after scheduling, then every TRACK_FREQUENCY ms on the
        // Timer's thread.
        timer.schedule(new TimerTask() {
            public void run() {
                // The flag is set only when the last hit is at most 300 ms old; for example, with
                // a hit at 2000 ms, a tick at 2300 ms gives exactly 300 (true) and a tick at 2301
                // ms gives 301 (false).
                if (SystemClock.elapsedRealtime() - lastfacestime > 300) {
                    isface = false;
                } else {
                    isface = true;
                }
                Log.v(TAG, "isface:" + isface);
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, TRACK_FREQUENCY);
    }

    /**
     * 发送广播
     */
    private void sendbrocat() {
        Intent broadcast = new Intent("com.android.action.update");
        mContext.sendBroadcast(broadcast);
    }

    @Override
    public void saveData(byte[] data) {
        // Does nothing until onSurfaceCreated(true) has created facedect.
        // elapsedRealtime is monotonic, so wall-clock changes do not shift the 300 ms window.
        if (facedect == null) {
            return;
        }
        if (facedect.findFaces(data, faces) > 0) {
            lastfacestime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void startPreview() {
        if (mCamera != null)
            mCamera.startPreview();
    }

    @Override
    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            // After this, startPreview does nothing until onSurfaceCreated opens a camera again.
            mCamera = null;
        }
    }

    private byte[] data1;
    private byte[] data2;
    private byte[] data3;
    @Override
    public void onSurfaceCreated(boolean enableFaceDetect) {
        // An existing camera is reused, yet enableFaceDetect still builds a fresh detector on
        // every call.
        if (mCamera == null)
            try {
                mCamera = Camera.open(cameraId);
                // One NV21 frame at 800x600 and 1.5 bytes per pixel is 800*600*3/2 = 720000 bytes
                // per buffer.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];
                mCamera.setPreviewCallbackWithBuffer(null);
                // With three buffers queued, the camera can keep filling one while the others are
                // still out; if none is queued, no frames are delivered.
                mCamera.addCallbackBuffer(data1);
                mCamera.addCallbackBuffer(data2);
                mCamera.addCallbackBuffer(data3);
                mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
                mCamera.setPreviewTexture(mst);
            } catch (IOException e) {
                e.printStackTrace();
            }
        if (enableFaceDetect) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
    }

    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (turn_on_face) {
                // Clearing the pending request leaves at most one detection queued, so only the
                // newest frame is scanned when the detector is slow.
                mCheckMsgHandler.removeMessages(0);
                mLastBuff = data.clone();
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            if (mCamera != null) {
                // The frame buffer is re-queued here; skipping this would exhaust the three
                // buffers and stop callbacks.
                mCamera.addCallbackBuffer(data);
            }
        }
    };

    @Override
    public void onSurfaceChanged() {
        // This relies on mCamera from onSurfaceCreated, and the preview size matches the buffers
        // sized there.
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(previewWidth, previewHeight);// 这里应该根据surfaceView的宽高比一致，否则显示的图像会变形
        mCamera.setParameters(parameters);
        mCamera.startPreview();
        // This triggers one autofocus pass without a completion callback.
        mCamera.autoFocus(null);// 自动对焦
    }

    @Override
    public void stop() {
        mStoped = true;
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Cancelling the timer ends the periodic tracking broadcasts.
        timer.cancel();
        if (facedect != null) {
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        // quitSafely() still delivers messages that are already due, so any pending frame and then
        // the release message run before the looper stops.
        mCheckMsgThread.quitSafely();
    }

}
