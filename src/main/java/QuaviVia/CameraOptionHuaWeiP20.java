/*
 * Opens camera 1 with a 960x720 preview and runs a face detector on a background thread over the
 * newest preview frame. It also reports on a timer whether a face was seen recently. The preview
 * callback copies each frame and posts message 0, and the handler thread passes a copy to
 * saveData, which stamps lastfacestime on a hit. A timer turns that stamp into a flag, stores it
 * through SettingUtils and sends an update broadcast. Calls are expected in the order
 * onSurfaceCreated, onSurfaceChanged, then stop.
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

public class CameraOptionHuaWeiP20 extends CameraOptionBase{

    private static final String TAG = "CameraOptionHuaWeiP20";

    /**
     * Sets the fixed grating width and preview size, stores the context in the static field shared
     * by every instance, then starts the detection thread and the status timer.
     */
    public CameraOptionHuaWeiP20(Context mContext) {
        gratingWidth = 2.841099500656128;
        previewWidth = 960;
        previewHeight = 720;

        CameraOptionHuaWeiP20.mContext = mContext;
        init();
    }

    /**
     * The surface argument is not used; the preview goes to the mst texture made at field
     * initialization.
     */
    public CameraOptionHuaWeiP20(SurfaceTexture surface, Context mContext) {
        gratingWidth = 2.841099500656128;
        previewWidth = 960;
        previewHeight = 720;

        CameraOptionHuaWeiP20.mContext = mContext;

        init();
    }

    FaceDetector facedect;
    Face[] faces;
    private long lastfacestime;
    private Timer timer;
    /**
     * Creates the handler thread before the timer; each later stage (preview callback, stop) posts
     * to mCheckMsgHandler and needs it to exist.
     */
    private void init(){
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()){
            @Override
            public void handleMessage(Message msg){
                if(msg.what == 0) {
                    // Hands the detector its own copy of the newest frame stored by the preview
                    // callback.
                    byte[] frame = mLastBuff.clone();
                    saveData(frame);
                } else if(msg.what == 1 ) {
                    // Message 1 comes from stop; the release runs on this thread after any frame
                    // already queued, and nulling the field makes later saveData calls return at
                    // once.
                    if (facedect != null) {
                        facedect.nativeRelease();
                        facedect = null;
                    }
                }
            }
        };

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A face counts as present for 300 ms after the last hit, e.g. last hit at 10000
                // ms: at 10250 the gap is 250 so true, at 10400 it is 400 so false; lastfacestime
                // starts at 0, so before any hit the flag is false in practice.
                if(SystemClock.elapsedRealtime() - lastfacestime > 300 ) {
                    isface = false;
                } else {
                    isface = true;
                }

                Log.i(TAG, "isface " + String.valueOf(isface));
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 1000*200/1000, TRACK_FREQUENCY);

    }

    private void sendbrocat() {
        Intent intent1 = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent1);
    }

    int mcameraTextureId;

    /**
     * Index passed to Camera.open; the same index is used every time the camera is reopened.
     */
    private  final int cameraId = 1;

    static Context mContext;
    boolean turn_on_face = true;

    Handler mCheckMsgHandler;
    HandlerThread mCheckMsgThread;
    private Boolean isface = false;

    //YUV数据
    private byte[] data1;
    private byte[] data2;
    private byte[] data3;

    boolean mStoped = false;
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    @Override
    public void saveData(byte[] data) {
        // Does nothing until onSurfaceCreated(true) has created facedect.
        if (facedect != null && facedect.findFaces(data, faces) > 0) {
            lastfacestime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Built while mcameraTextureId still holds its default 0, because field initializers run in
     * declaration order.
     */
    SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);

    @Override
    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        // Releases the camera as well, so startPreview does nothing until onSurfaceCreated opens
        // it again.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void onSurfaceCreated(boolean TrackingSupported) {
        //初始化并打开相机
        if (mCamera == null) {
            try {
                Log.i(TAG, "Camera number:" + Camera.getNumberOfCameras());
                // Only opens when mCamera is null, so a second call reuses the open camera and
                // keeps its buffers.
                mCamera = Camera.open(cameraId);
                // One NV21 frame takes 12 bits per pixel: 960*720*3/2 = 1,036,800 bytes per
                // buffer.
                data1 = new byte[previewWidth*previewHeight*3/2];
                data2 = new byte[previewWidth*previewHeight*3/2];
                data3 = new byte[previewWidth*previewHeight*3/2];
                // Clears any earlier callback, queues three buffers, then registers
                // mPreviewCallback, which then gets frames only in queued buffers.
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.addCallbackBuffer(data1);
                mCamera.addCallbackBuffer(data2);
                mCamera.addCallbackBuffer(data3);
                mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
                mCamera.setPreviewTexture(mst);
            } catch (IOException t) {
                t.printStackTrace();
            }
        }

        //获取Camera设备的支持参数
        mCamera.getParameters();

        // The detector is made once and only when tracking is requested; without it saveData
        // ignores frames.
        if (TrackingSupported && facedect == null) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
    }

    @Override
    public void onSurfaceChanged() {
       // Needs onSurfaceCreated to have opened the camera first; it applies the preview size
       // before starting the preview and focusing.
       Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(parameters);
        mCamera.startPreview();
        mCamera.autoFocus(null); // 自动对焦
    }

    @Override
    public void stop() {
        mStoped = true;
        // The camera is released first so no new frames arrive while the detector shuts down.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

        timer.cancel();
        // Drops a waiting frame so the release message is the next work for the thread.
        mCheckMsgHandler.removeMessages(0);
        mCheckMsgHandler.sendEmptyMessage(1);
        // quitSafely still delivers the already queued release message before the looper ends.
        mCheckMsgThread.quitSafely();
    }


    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

            Log.i(TAG, "data size:" + data.length);
            if (turn_on_face) {
                mLastBuff = data.clone();
                // Removing the pending message first leaves at most one frame message queued, so a
                // slow detector skips frames instead of falling behind.
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // 创建一个并添入Buffer中，是为了预览数据连续
            if (mCamera != null) {
                // Returns the buffer to the camera's queue; without it the three buffers run out
                // and frames stop arriving.
                mCamera.addCallbackBuffer(data);
            }
        }
    };

}
