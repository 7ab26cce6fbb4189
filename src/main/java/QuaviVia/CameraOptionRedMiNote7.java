/*
 * Reports whether a face has recently appeared in the 800x480 front-camera preview, using a
 * detection thread fed by the camera callback. Each frame is copied into mLastBuff and a request
 * is posted to the handler thread, which runs findFaces and records the time of any hit. A Timer
 * thread compares that time with the clock every TRACK_FREQUENCY ms, saves the flag with
 * SettingUtils and broadcasts an update. onSurfaceCreated must run before onSurfaceChanged, and
 * stop ends the instance.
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

public class CameraOptionRedMiNote7 extends CameraOptionBase {
    private static final String TAG = "CameraOptionRedmiNote7";
    private final int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    boolean turn_on_face = true;
    HandlerThread mCheckMsgThread;
    Handler mCheckMsgHandler;

    private byte[] data1;
    private byte[] data2;
    private byte[] data3;
    Face[] faces;
    FaceDetector facedect;
    static Context mContext;
    boolean mStoped = false;
    private Timer timer;
    private long lastfacestime;
    int mcameraTextureId;
    private Boolean isface = false;
    /**
     * Volatile so the detection thread sees the reference most recently written by the camera
     * callback thread.
     */
    volatile byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    SurfaceTexture mst;
    public CameraOptionRedMiNote7(Context context) {
        mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }
    public CameraOptionRedMiNote7(SurfaceTexture st,Context context) {
        mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    private void init() {
        gratingWidth = (float) 2.876;

        previewWidth = 800;
        previewHeight = 480;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        // Message 0 runs detection on the newest frame, and message 1 frees the detector's native
        // side on the same thread, so a release never overlaps a pass.
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    byte[] nv21 = mLastBuff.clone();
                    saveData(nv21);
                } else if (msg.what == 1) {
                    facedect.nativeRelease();
                }
            }
        };

        // A face counts as tracked if one was found within the last 300 ms
        timer = new Timer();
        // Starts 200 ms after init. Example: a hit at 5,000 ms and a tick at 5,280 ms give 280,
        // which is within 300, so true; a tick at 5,350 ms gives 350, so false.
        timer.schedule(new TimerTask() {
            public void run() {
                if(SystemClock.elapsedRealtime() - lastfacestime > 300){
                    isface = false ;
                }
                else{
                    isface = true ;
                }
                Log.v(TAG,"isface:" + isface);
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, (long) TRACK_FREQUENCY);

    }
    private void sendbrocat(){
        Intent intent = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent);
    }
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

        public void onPreviewFrame(byte[] data, Camera camera) {

            if (turn_on_face) {
                // Removing a queued request first keeps at most one pass pending, so slow
                // detection skips frames instead of backing up.
                // The frame has to be copied because its buffer is returned to the camera below.
                mLastBuff = data.clone();
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // The camera fills only queued buffers, so each one is handed back after use; this is
            // skipped once mCamera has been cleared.
            if (mCamera != null)
                mCamera.addCallbackBuffer(data);
        }
    };
    /**
     * Runs on the detection thread and needs a detector built by onSurfaceCreated with initFacedec
     * true. Zero or negative counts leave the stamp to age out.
     */
    public void saveData(byte[] data) {
        int ret = facedect.findFaces(data, faces);
        if (ret > 0) {
            lastfacestime = SystemClock.elapsedRealtime();
        }

    }

    public void startPreview() {
        if (null != mCamera) {
            mCamera.startPreview();
        }
    }

    /**
     * Releases the camera only. The timer and detection thread keep running, and onSurfaceCreated
     * can reopen the camera since mCamera is null again.
     */
    public void stopPreview() {
        if (null == mCamera) {
            return;
        }
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    public void onSurfaceCreated(boolean initFacedec) {
        if (mCamera == null) {

            try {
                mCamera = Camera.open(cameraId);
                // Each buffer holds one NV21 frame: 800*480*3/2 = 576,000 bytes.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];

                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.addCallbackBuffer(data1); //配置视频数据缓存区
                mCamera.addCallbackBuffer(data2); //配置视频数据缓存区
                mCamera.addCallbackBuffer(data3); //配置视频数据缓存区
                mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
                mCamera.setPreviewTexture(mst);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // A fresh detector is built on every call with initFacedec true, replacing any earlier
        // one.
        if(initFacedec) {
            facedect = new FaceDetector(mContext);

            facedect.init(previewWidth,previewHeight,mFDMinDis, mFDMaxDis,5);
        }
    }
    public void onSurfaceChanged(){
        //start camera preview
        Camera.Parameters param;
        // Needs mCamera from onSurfaceCreated; the 800x480 size set here matches the buffers and
        // the detector.
        param = mCamera.getParameters();
        param.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(param);
        mCamera.startPreview();
        mCamera.autoFocus(null);
    }

    public void stop() {
        mStoped = true;
        if (null != mCamera) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        timer.cancel();
        // Dropping a pending pass makes the release the next message the detection thread handles,
        // so findFaces does not run just before the native release.
        mCheckMsgHandler.removeMessages(0);
        if (facedect != null) {
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        // quitSafely still delivers the release already queued before the looper stops.
        mCheckMsgThread.quitSafely();

    }
}
