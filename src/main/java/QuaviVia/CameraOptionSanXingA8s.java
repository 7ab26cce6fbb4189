/*
 * Reports whether a face has recently appeared in the 640x480 front-camera preview. Frames from
 * three recycled camera buffers are copied and handed to a handler thread, which runs the detector
 * and records the time of each hit. A Timer thread turns that time into a tracking flag, saves it
 * with SettingUtils and broadcasts an update. onSurfaceCreated opens the camera and detector,
 * onSurfaceChanged starts preview, and stop tears down the camera, timer and thread.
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

public class CameraOptionSanXingA8s extends CameraOptionBase {
    private static final String TAG = "CameraOptionHuaWeiMate8";

    private final int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    boolean turn_on_face = true;
    HandlerThread mCheckMsgThread;
    Handler mCheckMsgHandler;
    private byte[] data1;
    private byte[] data2;
    private byte[] data3;
    Face[] faces ;
    FaceDetector facedect ;
    static Context mContext ;
    boolean mStoped = false;
    private Timer timer;
    private long lastfacestime;
    int mcameraTextureId ;
    private Boolean isface = false;
    /**
     * Newest copied frame, shared between the camera callback and the detection thread.
     */
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    SurfaceTexture mst ;
    public CameraOptionSanXingA8s(SurfaceTexture st,Context context) {
        mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }
    public CameraOptionSanXingA8s(Context context) {
        mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    private void init(){
        gratingWidth = (float) 2.669;

        previewWidth = 640;
        previewHeight = 480;

        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        // Message 0 runs one detection pass and message 1 frees the detector's native side; on one
        // thread they run strictly in turn.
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
        // Example: a hit at 8,000 ms and a tick at 8,150 ms give 150, so true; a tick at 8,500 ms
        // gives 500, so false.
        timer.schedule(new TimerTask() {
            public void run() {
                if(SystemClock.elapsedRealtime() - lastfacestime > 300){
                    isface = false ;
                }
                else{
                    isface = true ;
                }
                Log.i(TAG,"isface " + isface);
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, (long)TRACK_FREQUENCY) ;
    }

    private void sendbrocat() {
        Intent intent = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent);
    }

    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

        // Clearing the pending request first means a slow detector sees only the latest frame. The
        // buffer is re-queued last because the camera writes only into queued buffers.
        public void onPreviewFrame(byte[] data, Camera camera) {

            if (turn_on_face) {
                mCheckMsgHandler.removeMessages(0);
                mLastBuff = data.clone();
                mCheckMsgHandler.sendEmptyMessage(0);

            }
            if (mCamera != null)
                mCamera.addCallbackBuffer(data);
        }
    };
    /**
     * Runs on the detection thread, and the detector must already exist. Every count is logged,
     * and only a positive one refreshes lastfacestime.
     */
    public void saveData(byte[] data) {
        int ret = facedect.findFaces(data, faces);
        Log.i(TAG,"ret + " + ret) ;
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

    public void onSurfaceCreated(boolean initFacedec) {
        if (mCamera == null) {

            try {
                mCamera = Camera.open(cameraId);

                // Each buffer holds one NV21 frame: 640*480*3/2 = 460,800 bytes.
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
        // Needs an open camera. This line is reached even when the block above is skipped, and
        // then reuses the camera already held.
        Camera.Parameters param = mCamera.getParameters();
        List<Camera.Size> psize = param.getSupportedPreviewSizes();
        List<Camera.Size> csize = param.getSupportedPictureSizes();
        // A new detector is built on each call with initFacedec true.
        if(initFacedec) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth,previewHeight,mFDMinDis, mFDMaxDis,5);
        }

        cameraBsetSizeLog(psize, csize);
    }
    public void onSurfaceChanged(){
        //start camera preview
        Camera.Parameters param;
        // Sets the 640x480 size that the buffers and detector were made for before starting
        // preview, so onSurfaceCreated must have run first.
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
        // A pending pass is dropped so the native release is next on the detection thread;
        // quitSafely still delivers that release before the looper ends.
        mCheckMsgHandler.removeMessages(0);
        if (facedect != null) {
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        mCheckMsgThread.quitSafely();
    }

}
