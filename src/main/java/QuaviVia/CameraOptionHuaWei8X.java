/*
 * Runs camera 1 into a SurfaceTexture and checks its preview frames for faces, publishing a
 * tracking flag. onPreviewFrame copies each frame and posts message 0 to a "FaceDetect" handler
 * thread. That thread passes the copy to saveData, which stamps lastfacestime when the
 * FaceDetector finds a face. A Timer thread turns that timestamp into isface, stores it through
 * SettingUtils and broadcasts an update intent. Call onSurfaceCreated(true) first so the detector
 * exists, then onSurfaceChanged to start frames; stop shuts down the camera, timer and thread.
 */
package QuaviVia;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.ixnerel.FaceDetector.Face;
import com.ixnerel.FaceDetector.FaceDetector;
import com.ixnerel.util.SettingUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CameraOptionHuaWei8X extends CameraOptionBase {


    SurfaceTexture mst;
    boolean turn_on_face = true;
    int mcameraTextureId;
    private Timer timer;
    FaceDetector facedect;
    Handler mCheckMsgHandler;
    HandlerThread mCheckMsgThread;//FaceDetect
    boolean mStoped = false;
    private long lastfacestime;
    private Boolean isface = false;
    private final int cameraId = 1;
    Face[] faces;
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    static Context mContext;


    public CameraOptionHuaWei8X(final SurfaceTexture mst, Context context) {
        this.mst = mst;
        mContext = context;
        init();
    }

    public CameraOptionHuaWei8X(Context context) {
        this.mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    private void init(){
        gratingWidth = 2.8243520259857178;
        previewWidth = 960;
        previewHeight = 720;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    byte[] sub = mLastBuff.clone();
                    saveData(sub);

                } else if (msg.what == 1) {
                    facedect.nativeRelease();
                }
            }
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A face counts as present if one was found in the last 300 ms. At 1000 ms with
                // the last hit at 800 the gap is 200, so isface is true; with the hit at 600 the
                // gap is 400, so it is false. lastfacestime starts at 0, so the flag reads false
                // until the first detection.
                if (android.os.SystemClock.elapsedRealtime() - lastfacestime > 300) {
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

    private void sendbrocat() {
        Intent intent = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void saveData(byte[] data) {
        // Runs on the FaceDetect thread and needs facedect to have been built by
        // onSurfaceCreated(true), which also fixes the frame size the detector expects.
        int facenum = facedect.findFaces(data, faces);
        if (facenum > 0) {
            lastfacestime = android.os.SystemClock.elapsedRealtime();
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
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onSurfaceCreated(boolean isCreate) {
        if (mCamera == null) {
            try {
                Log.i(TAG, "Camera number:" + Camera.getNumberOfCameras());
                mCamera = Camera.open(cameraId);

                // Each buffer holds one frame at 1.5 bytes per pixel: 960 × 720 × 3 / 2 =
                // 1,036,800 bytes.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];
                mCamera.setPreviewCallbackWithBuffer(null);
                //先把buffer都改成空， 阻断回调 //阻断回调
                mCamera.addCallbackBuffer(data1);
                mCamera.addCallbackBuffer(data2);
                mCamera.addCallbackBuffer(data3);
                // With three queued buffers the camera can fill one while others are still in use.
                // Each buffer must be handed back in onPreviewFrame, or the queue drains and
                // frames stop.
                mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);

                mCamera.setPreviewTexture(mst);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        Camera.Parameters parameters = mCamera.getParameters();
        if (isCreate) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
    }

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
        // A cancelled Timer cannot be scheduled again, so the object is single-use after stop.
        // quitSafely lets messages that are already due finish before the thread ends.
        timer.cancel();
        mCheckMsgThread.quitSafely();

    }




    private byte[] data1;
    private byte[] data2;
    private byte[] data3;
    private static final String TAG = "CameraOptionHuaWeiP10p";
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Log.i(TAG, "data size:" + data.length);
            if (turn_on_face) {
                // Dropping any pending request before posting keeps at most one detection queued,
                // so a slow detector skips frames instead of falling behind.
                mCheckMsgHandler.removeMessages(0);
                // The copy is needed because data goes back to the camera below and a later frame
                // will overwrite it.
                mLastBuff = data.clone();
                mCheckMsgHandler.sendEmptyMessage(0);
            }

            if (mCamera != null) {
                mCamera.addCallbackBuffer(data);
            }
        }
    };
}
