/*
 * Reports whether a face has recently appeared in the 800x480 front-camera preview. The preview
 * callback copies each frame and posts a request to a handler thread, which runs the detector and
 * stamps lastfacestime on a hit. A Timer thread turns that stamp into a tracking flag, stores it
 * through SettingUtils and broadcasts an update. Callers open the camera with onSurfaceCreated,
 * start it with onSurfaceChanged and end with stop.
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

public class CameraOptionRedMiNote5 extends CameraOptionBase {
    private static final String TAG = "CameraOptionMi8";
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
    /**
     * Stamp of the last positive detection; while it is still 0 the timer reports no face, until
     * the first hit.
     */
    private long lastfacestime;
    int mcameraTextureId;
    private Boolean isface = false;
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];


    SurfaceTexture mst;
    public CameraOptionRedMiNote5(Context context) {
        mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    public CameraOptionRedMiNote5(SurfaceTexture st,Context context) {
        mst = st;
        mContext = context;
        init();
    }
    private void init() {
        gratingWidth = (float) 2.876;
        previewWidth = 800;
        previewHeight = 480;
        // Message 0 runs one detection pass on the newest frame and message 1 frees the detector's
        // native side; because both run on one thread they never overlap.
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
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
        // Example: with a hit at 10,000 ms, a tick at 10,250 ms gives 250 and reports true, while
        // a tick at 10,400 ms gives 400 and reports false.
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

        // Any pending request is replaced, so only the newest frame is examined when detection
        // lags. The buffer then goes back to the camera, which fills only queued buffers; once
        // stop or stopPreview has cleared mCamera it is not re-queued.
        public void onPreviewFrame(byte[] data, Camera camera) {

            if (turn_on_face) {
                mLastBuff = data.clone();
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            if (mCamera != null)
                mCamera.addCallbackBuffer(data);
        }
    };
    /**
     * Returns until onSurfaceCreated has built the detector, and only a positive count refreshes
     * the stamp.
     */
    public void saveData(byte[] data) {
        if (facedect == null) {
            return;
        }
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

    public void stopPreview() {
        if (null == mCamera) {
            return;
        }
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    /**
     * Queues three buffers, each one NV21 frame of 800*480*3/2 = 576,000 bytes. The detector is
     * built only on the first call with initFacedec true and kept after that.
     */
    public void onSurfaceCreated(boolean initFacedec) {
        if (mCamera == null) {

            try {
                mCamera = Camera.open(cameraId);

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

        if(initFacedec && facedect == null) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth,previewHeight,mFDMinDis, mFDMaxDis,5);
        }
    }
    /**
     * Needs the camera opened by onSurfaceCreated, and sets the 800x480 size that the buffers and
     * detector expect before preview starts.
     */
    public void onSurfaceChanged(){
        //start camera preview
        Camera.Parameters param;
        param = mCamera.getParameters();
        param.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(param);
        mCamera.startPreview();
        mCamera.autoFocus(null);
    }

    /**
     * quitSafely still handles messages already due, so a queued detection pass and then the
     * native release run before the thread ends. The timer and thread are not restarted
     * afterwards.
     */
    public void stop() {
        mStoped = true;
        if (null != mCamera) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        timer.cancel();
        if (facedect != null) {
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        mCheckMsgThread.quitSafely();
    }
}
