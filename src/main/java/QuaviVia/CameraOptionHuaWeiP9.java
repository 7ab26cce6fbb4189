/*
 * Opens camera 1 with a 960x720 preview, checks preview frames for faces on a background thread
 * and reports on a timer whether a face was seen lately. Each preview frame is copied into
 * mLastBuff and message 0 is posted, and the handler thread runs the detector on a copy, stamping
 * lastfacestime on a hit. Every timer tick turns that stamp into a flag, saves it with
 * SettingUtils and sends an update broadcast. onSurfaceCreated opens the camera, queues buffers,
 * creates the detector and passes the supported size lists to cameraBsetSize. onSurfaceChanged
 * then starts the preview, and stop closes camera, timer and detector in that order.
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

public class CameraOptionHuaWeiP9 extends CameraOptionBase{
    private static final String TAG = "CameraOptionHuaWeiMate9";

    /**
     * Sets the fixed grating width and preview size, keeps the context in the static field shared
     * by all instances, then starts the detection thread and status timer.
     */
    public CameraOptionHuaWeiP9(Context mContext) {
        gratingWidth = 2.669900894165039;
        previewWidth = 960;
        previewHeight = 720;

        CameraOptionHuaWeiP9.mContext = mContext;
        init();
    }

    public CameraOptionHuaWeiP9(SurfaceTexture surface, Context mContext) {
        gratingWidth = 2.669900894165039;
        previewWidth = 960;
        previewHeight = 720;
        CameraOptionHuaWeiP9.mContext = mContext;

        // Field initializers run before this body, so this replaces the texture created at field
        // initialization with the caller's surface.
        mst = surface;
        init();
    }

    FaceDetector facedect;
    Face[] faces;
    private long lastfacestime;
    private Timer timer;
    /**
     * Starts the handler thread that owns all detector calls; the preview callback and stop both
     * post to it, so it must exist first.
     */
    private void init(){
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()){
            @Override
            public void handleMessage(Message msg){
                if(msg.what == 0) {
                    // Copies the latest frame before detection so the detector works on its own
                    // array.
                    byte[] frame = mLastBuff.clone();
                    saveData(frame);
                } else if(msg.what == 1 ) {
                    // Sent by stop only when a detector exists.
                    facedect.nativeRelease();
                }
            }
        };

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A hit keeps the flag true for 300 ms, e.g. last hit at 5000 ms: at 5200 the gap
                // is 200 so true, at 5350 it is 350 so false.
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
    /**
     * Replaced by a new clone on every frame.
     */
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    @Override
    public void saveData(byte[] data) {
        if (facedect == null) {
            return;
        }
        // A positive count from findFaces marks a hit; zero or negative leaves the old timestamp
        // in place.
        int ret = facedect.findFaces(data, faces);
        Log.i(TAG, "ret + " + ret);
        if (ret > 0) {
            lastfacestime = SystemClock.elapsedRealtime();
        }
    }

    SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);

    @Override
    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        // Also releases the camera, so startPreview does nothing afterwards until onSurfaceCreated
        // reopens it.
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
                // Reached only when no camera is open, so repeated calls keep the existing camera
                // and buffers.
                mCamera = Camera.open(cameraId);
                // Each buffer fits one NV21 frame: 960*720*3/2 = 1,036,800 bytes.
                data1 = new byte[previewWidth*previewHeight*3/2];
                data2 = new byte[previewWidth*previewHeight*3/2];
                data3 = new byte[previewWidth*previewHeight*3/2];
                // Clears any earlier callback, queues three frame buffers, then registers the
                // callback that reuses them.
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
        Camera.Parameters param2 = mCamera.getParameters();

        //获取支持的PreviewSize值列表
        List<Camera.Size> previewSizes = param2.getSupportedPreviewSizes();
        List<Camera.Size> picSizes = param2.getSupportedPictureSizes();

        // Built at most once, and only when tracking is asked for; until then saveData returns at
        // once.
        if (TrackingSupported && facedect == null) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }

        //设置相机参数
        cameraBsetSize(previewSizes,picSizes);
    }

    @Override
    public void onSurfaceChanged() {
       // Depends on onSurfaceCreated having opened the camera; the preview size must be set before
       // startPreview.
       Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(parameters);
        mCamera.startPreview();
        mCamera.autoFocus(null); // 自动对焦
    }

    @Override
    public void stop() {
        mStoped = true;
        // Releasing the camera first stops new frames from being posted during shutdown.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

        timer.cancel();
        if (facedect != null) {
            // A frame message still queued is handled before this one, so detection ends before
            // the release.
            mCheckMsgHandler.sendEmptyMessage(1);
        }
        // quitSafely lets the queued release run before the looper stops.
        mCheckMsgThread.quitSafely();
    }


    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (turn_on_face) {
                mLastBuff = data.clone();
                // Keeps at most one frame message waiting, so slow detection drops old frames
                // rather than building a backlog.
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // 创建一个并添入Buffer中，是为了预览数据连续
            if (mCamera != null) {
                // Hands the buffer back; the camera only fills queued buffers, so keeping it would
                // stall the preview after three frames.
                mCamera.addCallbackBuffer(data);
            }
        }
    };

}
