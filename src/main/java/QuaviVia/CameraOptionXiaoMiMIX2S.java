/*
 * Detects faces in the front camera's preview and turns the time since the last detection into a
 * tracking status. The preview callback copies each frame and posts it to a "FaceDetect" handler
 * thread, whose saveData updates lastfacestime when findFaces reports a face. A Timer turns that
 * stamp into a boolean every period, stores it via SettingUtils and broadcasts an update. Call
 * onSurfaceCreated, then onSurfaceChanged, and end with stop, which releases the camera, cancels
 * the timer and frees the detector on its own thread.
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

public class CameraOptionXiaoMiMIX2S extends CameraOptionBase {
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
    private long lastfacestime;
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (turn_on_face) {
                // The copy is needed because the same buffer goes back to the camera below and is
                // refilled with the next frame.
                mLastBuff = data.clone();
                // Only the newest frame is kept queued: an unprocessed request is replaced rather
                // than stacked.
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            if(mCamera!=null){
                // Requeues the buffer; the three buffers rotate this way, and a buffer not
                // returned is no longer filled.
                mCamera.addCallbackBuffer(data);
            }
        }
    };
    public CameraOptionXiaoMiMIX2S(android.graphics.SurfaceTexture  surfaceTexture,Context context)
    {
        // Preview goes to the caller's texture; the other constructor builds one from
        // mcameraTextureId.
        mst=surfaceTexture;
        mContext = context;
        init();

    }
    public CameraOptionXiaoMiMIX2S(Context context)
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
        previewWidth = 640*5/4;
        // 640*5/4 = 800 and 480*5/4 = 600, giving 800x600 frames for the buffers, detector and
        // preview size.
        previewHeight = 480*5/4;


        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 0) {
                    byte[] data =mLastBuff.clone();
                    saveData(data);
                } else if (msg.what == 1) {
                    // Runs after any detection request already queued, since both messages pass
                    // through the same queue in order.
                    facedect.nativeRelease();//释放变量
                }
            }
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {

                           public void run() {
                               {
                                   long now = SystemClock.elapsedRealtime();
                                   // Example: last face at 2000 ms gives true at 2300 (gap exactly
                                   // 300) and false at 2301.
                                   if(now - lastfacestime > 300)//超过300毫秒未检测到人脸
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
            // Frames that arrive before a detector exists, or when isFD was false, are ignored, so
            // the status stays false.
            if (facedect == null) {
                return;
            }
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
                    // 800*600*3/2 = 720000 bytes, one NV21 frame at the default preview format.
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
        // The null check keeps one detector across repeated surface creations instead of making a
        // new one each time.
        if(isFD && facedect == null) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
    }

    /**
     * Needs the camera opened by onSurfaceCreated; the preview size set here is the one the
     * buffers were sized for.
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
        // The camera is released first so no frame callback posts new work after the detector is
        // freed.
        timer.cancel();
        if (facedect != null) {
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        mCheckMsgThread.quitSafely();
    }

}
