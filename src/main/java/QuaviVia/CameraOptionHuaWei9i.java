/*
 * Opens camera 1 with a 960×720 preview and checks the frames for faces on a background
 * HandlerThread. The preview callback copies each frame into mLastBuff and posts message 0. The
 * handler then runs saveData, which records the time of the last frame with a face. A Timer turns
 * that time into a true or false tracking flag, saves it with SettingUtils and broadcasts an
 * update. Creating the detector in onSurfaceCreated(true) must come before onSurfaceChanged starts
 * the preview.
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

public class CameraOptionHuaWei9i extends CameraOptionBase {

    SurfaceTexture mst;
    boolean turn_on_face = true;
    int mcameraTextureId;
    private Timer timer;
    FaceDetector facedect;
    Handler mCheckMsgHandler;
    HandlerThread mCheckMsgThread;//FaceDetect
    boolean mStoped = false;
    private Boolean isface = false;
    private final int cameraId = 1;
    private long lastfacestime;
    Face[]  faces;
    byte[]  mLastBuff= new byte[previewWidth*previewHeight*2];
    /**
     * The field is static, so all instances share it, and each new construction replaces the
     * context used for settings and broadcasts.
     */
    static Context mContext;

    public CameraOptionHuaWei9i(final SurfaceTexture mst, Context context) {
        this.mst = mst;
        mContext = context;
        init();
    }

    public CameraOptionHuaWei9i(Context context) {

        this.mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    private void init(){
        // init sets the preview size before anything else. The callback buffers and
        // FaceDetector.init later read it, so it must be set before onSurfaceCreated.
        gratingWidth = 3.0773;
        previewWidth = 960;
        previewHeight = 720;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 0) {
                    // The handler reads mLastBuff when the message runs, not when it was posted.
                    // After a backlog it therefore analyses the newest frame.
                    byte[] sub = mLastBuff.clone();
                    saveData(sub);
                }
                else if(msg.what == 1) {
                    facedect.nativeRelease();
                }
            }
        };
        timer = new Timer();
        // The task first runs 200 ms after construction, then every TRACK_FREQUENCY ms on the
        // Timer's own thread, whatever the frame rate.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(android.os.SystemClock.elapsedRealtime() - lastfacestime > 300)
                {
                    isface = false;
                }
                else
                {
                    isface = true;
                }
                Log.v("CameraOptionHuaWei9i","isface:"+String.valueOf(isface));
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();
            }
        }, 200, TRACK_FREQUENCY);
    }
    private void sendbrocat()
    {
        Intent intent = new Intent("com.android.action.update");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void saveData(byte[] data) {

        // Only a positive count moves lastfacestime. A zero result leaves the old timestamp in
        // place until it is more than 300 ms old.
        int facenum = facedect.findFaces(data,faces);
        if(facenum>0)
        {
            lastfacestime= android.os.SystemClock.elapsedRealtime();
        }

    }
    @Override
    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    /**
     * This also releases the camera and sets it to null, so startPreview does nothing until
     * onSurfaceCreated opens it again.
     */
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
        if (mCamera == null)
        {
            try {
                mCamera = Camera.open(cameraId);

                data1 = new byte[previewWidth * previewHeight*3/2];
                data2 = new byte[previewWidth * previewHeight*3/2];
                data3 = new byte[previewWidth * previewHeight*3/2];
                mCamera.setPreviewCallbackWithBuffer(null);
                //先把buffer都改成空， 阻断回调 //阻断回调
                mCamera.addCallbackBuffer(data1);
                mCamera.addCallbackBuffer(data2);
                mCamera.addCallbackBuffer(data3);
                mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
                mCamera.setPreviewTexture(mst);
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // Only a fresh surface builds a new detector; a call with false keeps the existing one.
        if(isCreate) {
            facedect = new FaceDetector(mContext);
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis,5);
        }
    }

    @Override
    public void onSurfaceChanged() {
        Camera.Parameters parameters = mCamera.getParameters();
        // The size is set before startPreview so that frames match the callback buffers, which are
        // sized from the same fields.
        parameters.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(parameters);
        mCamera.startPreview();
        mCamera.autoFocus(null);

    }

    @Override
    public void stop() {
        mStoped = true;
        if (mCamera != null)
        {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        timer.cancel();
        // quit discards messages still queued, so a pending frame is dropped rather than analysed.
        mCheckMsgThread.quit();
    }

    private byte[] data1;
    private byte[] data2;
    private byte[] data3;
    private static final String TAG = "CameraOptionHuaWei9i";
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

            if(turn_on_face) {
                mCheckMsgHandler.removeMessages(0);
                mLastBuff = data.clone();
                mCheckMsgHandler.sendEmptyMessage(0);
            }

            if (mCamera != null) {
                // This puts the same array back in the camera's queue. Once stop has released the
                // camera, the buffer is not returned.
                mCamera.addCallbackBuffer(data);
            }
        }
    };

}
