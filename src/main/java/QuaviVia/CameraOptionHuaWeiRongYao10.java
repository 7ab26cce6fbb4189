/*
 * Opens camera 1 for a 960x720 preview, runs face detection on a background thread and republishes
 * on a timer whether a face appeared recently. The preview callback stores a copy of each frame
 * and posts message 0, and the handler thread runs the detector on a second copy and stamps
 * lastfacestime on a hit. A timer compares the stamp with the clock, saves the result through
 * SettingUtils and broadcasts an update. The camera must be opened by onSurfaceCreated before
 * onSurfaceChanged, and stop shuts down the camera, timer and detector in that order.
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

public class CameraOptionHuaWeiRongYao10 extends CameraOptionBase{

    private static final String TAG = "CameraOptionHuaWeiMate8";

    /**
     * Sets the fixed grating width and preview size, stores the context in the static field shared
     * by all instances, then starts the detection thread and timer.
     */
    public CameraOptionHuaWeiRongYao10(Context mContext) {
        gratingWidth = 2.6689999103546143;
        previewWidth = 960;
        previewHeight = 720;

        CameraOptionHuaWeiRongYao10.mContext = mContext;
        init();
    }

    /**
     * The surface argument is ignored; the preview uses the mst texture made at field
     * initialization.
     */
    public CameraOptionHuaWeiRongYao10(SurfaceTexture surface, Context mContext) {
        gratingWidth = 2.6689999103546143;
        previewWidth = 960;
        previewHeight = 720;

        CameraOptionHuaWeiRongYao10.mContext = mContext;

        init();
    }

    FaceDetector facedect;
    Face[] faces;
    private long lastfacestime;
    private Timer timer;
    /**
     * The handler thread is the single place where the detector runs and is released; both the
     * preview callback and stop post to it.
     */
    private void init(){
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()){
            @Override
            public void handleMessage(Message msg){
                if(msg.what == 0) {
                    // Runs detection on a copy of the frame the preview callback stored last.
                    byte[] frame = mLastBuff.clone();
                    saveData(frame);
                } else if(msg.what == 1 ) {
                    ((FaceDetector) msg.obj).nativeRelease();
                }
            }
        };

        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The flag stays true for 300 ms after a hit, e.g. last hit at 8000 ms: at 8100
                // the gap is 100 so true, at 8500 it is 500 so false.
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
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    @Override
    public void saveData(byte[] data) {
        if (facedect == null) {
            return;
        }
        // A positive result counts as a hit; zero or less keeps the previous timestamp.
        int ret = facedect.findFaces(data, faces);
        Log.i(TAG, "ret + " + ret);
        if (ret > 0) {
            lastfacestime = SystemClock.elapsedRealtime();
        }

    }

    /**
     * Made with mcameraTextureId still at its default 0, since fields initialize in declaration
     * order.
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
        // Also releases the camera, so a later startPreview does nothing until onSurfaceCreated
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
                // Only when no camera is open, so a second call keeps the camera and buffers it
                // already has.
                mCamera = Camera.open(cameraId);
                // Three buffers, each one NV21 frame: 960*720*3/2 = 1,036,800 bytes.
                data1 = new byte[previewWidth*previewHeight*3/2];
                data2 = new byte[previewWidth*previewHeight*3/2];
                data3 = new byte[previewWidth*previewHeight*3/2];
                // Clears any earlier callback, queues the buffers, then registers mPreviewCallback
                // to receive frames in them.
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

        // At most one detector, and only when tracking is asked for; without it saveData returns
        // at once.
        if (TrackingSupported && facedect == null) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }

        //设置相机参数
        cameraBsetSizeLog(previewSizes,picSizes);

    }

    @Override
    public void onSurfaceChanged() {
       // Needs the camera opened by onSurfaceCreated; sets the preview size before starting the
       // preview.
       Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(parameters);
        mCamera.startPreview();
        mCamera.autoFocus(null); // 自动对焦
    }

    @Override
    public void stop() {
        mStoped = true;
        // The camera goes first so no new frames are posted while the detector shuts down.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

        timer.cancel();
        // Removing the waiting frame means no detection runs after this point.
        mCheckMsgHandler.removeMessages(0);
        if (facedect != null) {
            mCheckMsgHandler.obtainMessage(1, facedect).sendToTarget();
        }
        // quitSafely still handles the queued release before the looper ends.
        mCheckMsgThread.quitSafely();
    }


    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

            if (turn_on_face) {
                mLastBuff = data.clone();
                // Leaves at most one frame message queued, so a slow detector always gets the
                // newest frame instead of a backlog.
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            // 创建一个并添入Buffer中，是为了预览数据连续
            if (mCamera != null) {
                // The camera fills only queued buffers, so returning this one keeps the preview
                // flowing.
                mCamera.addCallbackBuffer(data);
            }
        }
    };

}
