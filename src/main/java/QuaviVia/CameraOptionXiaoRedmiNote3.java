/*
 * Watches the front camera's preview for faces and reports, on a timer, whether one was seen
 * within the last 300 ms. Each preview frame is copied in the buffered callback and posted to a
 * "FaceDetect" handler thread, where saveData runs findFaces and records the time of any hit. A
 * Timer reads that time, stores the resulting status with SettingUtils and sends an update
 * broadcast. onSurfaceCreated opens the camera and must come before onSurfaceChanged, which sets
 * the size and starts the preview; stop undoes both and releases the detector.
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

public class CameraOptionXiaoRedmiNote3 extends CameraOptionBase {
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
     * Stamped only on the detector thread and read on the timer thread; 0 until the first face is
     * found.
     */
    private long lastfacestime;

    volatile byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

            if (turn_on_face) {
                // The clone detaches the frame from the camera buffer, which is requeued a few
                // lines below.
                mLastBuff = data.clone();
                // A request not yet handled is replaced, so the detector always works on the
                // latest frame.
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            if(mCamera!=null){
                // Without returning the buffer the camera runs out of its three queued buffers and
                // stops delivering frames.
                mCamera.addCallbackBuffer(data);
            }
        }
    };
    public CameraOptionXiaoRedmiNote3(android.graphics.SurfaceTexture  surfaceTexture,Context context)
    {
        mst=new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();

    }
    public CameraOptionXiaoRedmiNote3(Context context)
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
        // 640*1350/1000 = 864 and 360*4/3 = 480, so frames are 864x480; integer division drops no
        // remainder here.
        previewWidth = 640*1350/1000;
        previewHeight = 360*4/3;


        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            public void handleMessage(android.os.Message msg) {
                // A fresh copy is taken so a later callback swapping mLastBuff cannot affect the
                // frame being analysed.
                if (msg.what == 0) {
                    byte[] data =mLastBuff.clone();
                    saveData(data);
                } else if (msg.what == 1) {
                    facedect.nativeRelease();//释放变量
                }
            }
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {

                           public void run() {
                               {
                                   long now = SystemClock.elapsedRealtime();
                                   // Example: with a face at 8000 ms, a tick at 8200 gives true
                                   // and a tick at 8350 gives false.
                                   if(now - lastfacestime > 300)//超过300毫秒未检测到人脸
                                   {
                                      isface = false;
                                   }else{
                                       isface = true;
                               }
                                Log.i(TAG, "isface " + isface.toString() );
                                    SettingUtils.setShowTrackingStatus(mContext,isface);
                                    // The status is stored first; the broadcast intent itself
                                    // carries no extras.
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
            // Skips detection when no detector was created, for example when onSurfaceCreated got
            // isFD false.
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
            // The camera is released too, so startPreview does nothing until onSurfaceCreated
            // opens it again.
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
                // 864*480*3/2 = 622080 bytes, one frame at the default NV21 preview format.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.addCallbackBuffer(data1);
                mCamera.addCallbackBuffer(data2);
                mCamera.addCallbackBuffer(data3);
                mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
                // An IOException here is only logged; the method then reads parameters from the
                // opened camera.
                mCamera.setPreviewTexture(mst);


            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        android.hardware.Camera.Parameters param = mCamera.getParameters();
        psize_list = param.getSupportedPreviewSizes();
        ssize_list = param.getSupportedPictureSizes();
        if(isFD) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
        // Passes the supported preview and picture sizes to the base class's cameraBsetSize.
        cameraBsetSize(psize_list,ssize_list);
    }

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
        timer.cancel();
        if (facedect != null) {
            // Queued before quitSafely, which still processes messages already due, so the release
            // runs before the thread ends.
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        mCheckMsgThread.quitSafely();
    }

}
