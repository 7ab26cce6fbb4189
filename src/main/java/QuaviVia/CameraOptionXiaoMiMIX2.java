/*
 * Tracks whether a face is in front of the front camera and publishes that as a yes/no status.
 * Buffered preview callbacks copy the newest frame and post it to a "FaceDetect" handler thread,
 * which runs the face detector and stamps lastfacestime on each hit. A Timer reads that stamp,
 * turns it into a status, stores it through SettingUtils and sends a broadcast. onSurfaceCreated
 * must run before onSurfaceChanged, and stop shuts down the camera, timer and detector thread in
 * that order.
 */
package QuaviVia;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import com.ixnerel.FaceDetector.Face;
import com.ixnerel.FaceDetector.FaceDetector;
import com.ixnerel.util.SettingUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CameraOptionXiaoMiMIX2 extends CameraOptionBase {
    private static final String TAG = "CameraOptionXiaoMiMIX2S";
    private final int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private byte[] data1;
    private byte[] data2;
    private byte[] data3;
    private Timer timer;
    static Context mContext;
    private Boolean isface = false;
    SurfaceTexture mst;
    HandlerThread mCheckMsgThread;
    Handler mCheckMsgHandler;
    int mcameraTextureId;
    FaceDetector  facedect;
    Face[] faces;
    boolean turn_on_face = true;
    boolean mStoped=false;
    /**
     * Elapsed-realtime milliseconds of the last frame with a positive findFaces result; it starts
     * at 0, so the status stays false until the first detection.
     */
    private long lastfacestime;
    /**
     * Replaced, never mutated, by each callback; volatile so the detector thread sees the newest
     * reference.
     */
    volatile byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (turn_on_face) {
                // Copy first, because the camera buffer is handed back below and the next frame
                // will overwrite it.
                mLastBuff = data.clone();
                // Dropping the pending request keeps at most one queued, so a slow detector skips
                // stale frames instead of falling behind.
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            if(mCamera!=null){
                // With buffered callbacks the camera only delivers frames into queued buffers, so
                // without this the stream stops once all three are used.
                mCamera.addCallbackBuffer(data);
            }
        }
    };
    public CameraOptionXiaoMiMIX2(android.graphics.SurfaceTexture  surfaceTexture,Context context)
    {
        mst=new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();

    }
    public CameraOptionXiaoMiMIX2(Context context)
    {
        mst=new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();

    }

    /**
     * 初始化
     */
    private void init() {

        gratingWidth = 1.221829;
        // 640*5/4 = 800 and 360*4/3 = 480, so frames are 800x480; these sizes feed the buffers,
        // the detector and onSurfaceChanged.
        previewWidth = 640*5/4;
        previewHeight = 360*4/3;


        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        // Detection and native release share this one thread, so a release never runs in the
        // middle of a findFaces call.
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 0) {
                    byte[] data =mLastBuff.clone();
                    saveData(data);
                } else if (msg.what == 1) {
                    facedect.nativeRelease();
                }
            }
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {

                           public void run() {
                               {
                                   long now = SystemClock.elapsedRealtime();
                                   // Example: a face seen at 5000 ms reads true at 5250 (gap 250)
                                   // and false at 5400 (gap 400).
                                   if(now - lastfacestime > 300)
                                   {
                                      isface = false;
                                   }else{
                                       isface = true;
                               }
                                Log.i(TAG, "isface " + isface.toString() );
                                       SettingUtils.setShowTrackingStatus(mContext,isface);
                                       sendbrocat();
                               }
                           }

                       }, 200,TRACK_FREQUENCY
        );
    }
    private void sendbrocat() {
            Intent intent = new Intent("com.android.action.update");
            mContext.sendBroadcast(intent);
    }
    @Override
    public void saveData(byte[] ori_data)
    {
        {
            byte[] data = ori_data;
           int ret = facedect.findFaces(data, faces);
            Log.i(TAG, "ret + " + ret);
            if(ret > 0) {
                lastfacestime = SystemClock.elapsedRealtime();
            }

        }
    }
    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }
    public void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void onSurfaceCreated(boolean isFD) {
        java.util.List<Camera.Size> psize_list;
        java.util.List<Camera.Size> ssize_list;
        if(mCamera == null){
            try {
                mCamera = Camera.open(cameraId);
                    // 3/2 bytes per pixel fits the default NV21 preview format: 800*480*3/2 =
                    // 576000 bytes per buffer.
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

        android.hardware.Camera.Parameters param = mCamera.getParameters();
        psize_list = param.getSupportedPreviewSizes();
        ssize_list = param.getSupportedPictureSizes();
        // A fresh detector is created on every call with isFD true.
        if(isFD) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
        cameraBsetSize(psize_list,ssize_list);
    }

    /**
     * mCamera is used without a null check, so onSurfaceCreated must already have opened the
     * camera.
     */
    public void onSurfaceChanged() {
        android.hardware.Camera.Parameters param = mCamera.getParameters();
        param.setPreviewSize(previewWidth, previewHeight);

        mCamera.setParameters(param);
        mCamera.startPreview();
        mCamera.autoFocus(null);


    }
    public void stop() {
        mStoped = true;
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // Camera first so no new frames arrive, then the timer, then any pending detection request
        // is dropped.
        timer.cancel();
        mCheckMsgHandler.removeMessages(0);
        if (facedect != null) {
            // quitSafely still handles messages already due, so this release runs on the
            // FaceDetect thread before it exits.
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        mCheckMsgThread.quitSafely();
    }

}
