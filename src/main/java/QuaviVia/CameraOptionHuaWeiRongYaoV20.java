/*
 * Drives the camera with id 1 through the legacy Camera API and runs face detection on its preview
 * frames to publish whether a face is being tracked. mPreviewCallback copies each frame into
 * mLastBuff and posts message 0 to a background handler thread. That thread runs saveData, which
 * stamps lastfacestime when faces are found. A Timer task turns that time into a flag, stores it
 * through SettingUtils and sends a broadcast. onSurfaceCreated must run before onSurfaceChanged,
 * and stop tears down the camera, timer, detector and thread.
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

public class CameraOptionHuaWeiRongYaoV20 extends CameraOptionBase {
    private static final String TAG = "CameraOptionHuaWeiMate8";
    private final int cameraId = 1;

    byte[] mLastBuff = null;
    SurfaceTexture mst;
    int mcameraTextureId;
    HandlerThread mCheckMsgThread;
    Handler mCheckMsgHandler;
    FaceDetector facedect;
    Face[] faces;
    private Boolean isface = false;
    private long lastfacestime;
    private Timer timer;
    static Context mContext;
    private byte[] data1, data2, data3;
    boolean turn_on_face = true;
    boolean mStoped = false;


    public CameraOptionHuaWeiRongYaoV20(SurfaceTexture st, Context context) {
        mLastBuff = new byte[previewWidth * previewHeight * 2];
        this.mst = st;
        // mContext is static, so this assignment is shared by all instances and the last one
        // constructed wins.
        this.mContext = context;
        init();
    }

    public CameraOptionHuaWeiRongYaoV20(Context context) {
        mLastBuff = new byte[previewWidth * previewHeight * 2];
        // mcameraTextureId is unassigned here, so the texture is created with the int default of
        // 0.
        mst = new SurfaceTexture(mcameraTextureId);
        this.mContext = context;
        init();
    }

    private void init() {
        gratingWidth = 2.669f;
        previewWidth = 640;
        previewHeight = 480;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            public void handleMessage(Message msg) {
                // Message 0 runs detection on a private copy, so the preview callback can replace
                // mLastBuff meanwhile; message 1 frees native detector resources on this same
                // thread, after any detection already queued.
                if (msg.what == 0) {
                    byte[] mBuff = mLastBuff.clone();
                    saveData(mBuff);
                } else if (msg.what == 1) {
                    facedect.nativeRelease();
                }
            }
        };

        // A face counts as tracked if one was found within the last 300 ms
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                // Example: with lastfacestime at 10000 ms, a run at 10250 gives 250 and reports a
                // face, one at 10400 gives 400 and reports none; before any hit lastfacestime is
                // 0, so the result is false.
                long time = SystemClock.elapsedRealtime() - lastfacestime;
                if (time > 300) {
                    isface = false;
                } else {
                    isface = true;
                }
                Log.i(TAG, "isface " + isface.toString());
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, TRACK_FREQUENCY);
    }

    private void sendbrocat() {
        // The intent carries no extras; the flag itself travels through SettingUtils.
        Intent it = new Intent("com.android.action.update");
        mContext.sendBroadcast(it);
    }


    @Override
    public void saveData(byte[] bs) {
        // Does nothing until onSurfaceCreated(true) creates facedect. Only a positive count
        // refreshes the tracking time.
        if (facedect == null) {
            return;
        }
        int ret = facedect.findFaces(bs, faces);
        Log.i(TAG, "ret + " + ret);
        if (ret > 0) {
            lastfacestime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void startPreview() {
        // Does nothing after stopPreview or stop, since both null mCamera; onSurfaceCreated has to
        // reopen the camera first.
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
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (turn_on_face == true) {
                mLastBuff = data.clone();
                // Dropping any still-queued message 0 keeps at most one pending detection, so a
                // slow detector skips to the newest frame instead of building a backlog.
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // Returning the buffer keeps the pool of three full; without it the camera runs out of
            // buffers and stops delivering frames.
            if (null != mCamera)
                mCamera.addCallbackBuffer(data);
        }
    };

    @Override
    public void onSurfaceCreated(boolean facedec) {
        if (mCamera == null) {
            try {
                mCamera = Camera.open(cameraId);
                // Each buffer holds one frame at 12 bits per pixel: 640 × 480 × 3 / 2 = 460800
                // bytes, matching the preview size onSurfaceChanged sets.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];
                // The callback is cleared first and installed only after all three buffers are
                // queued.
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
        Camera.Parameters mCameraParam = mCamera.getParameters();
        final List<Camera.Size> previewSupport = mCameraParam.getSupportedPreviewSizes();
        List<Camera.Size> pictureSupport = mCameraParam.getSupportedPictureSizes();
        // The detector is built at most once, sized to the preview frames, with the base-class
        // distance limits and a fixed 5.
        if (facedec == true && facedect == null) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
        cameraBsetSizeLog(previewSupport, pictureSupport);
    }

    @Override
    public void onSurfaceChanged() {
        // Requires onSurfaceCreated to have opened the camera; the size set here must match the
        // buffers allocated there.
        final Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(parameters);
        mCamera.startPreview();
        mCamera.autoFocus(null);
    }

    @Override
    public void stop() {
        mStoped = true;

        if (null != mCamera) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        timer.cancel();
        if (facedect != null) {
            // Release is posted, not called, so it runs on the detection thread after queued
            // detection; quitSafely still lets it run before the looper ends.
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        mCheckMsgThread.quitSafely();
    }

}
