/*
 * Runs one legacy android.hardware.Camera at id 1 with a 1280x720 preview. A buffered callback
 * copies each frame and posts it to a background HandlerThread, which passes a further copy to
 * saveData. A Timer started at construction periodically works out whether a face was seen
 * recently, stores the result through SettingUtils and sends a broadcast. onSurfaceCreated must
 * run before onSurfaceChanged, since only it opens the camera. stop releases the camera, cancels
 * the timer and ends the worker thread.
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
import com.ixnerel.util.SettingUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CameraOptionGOMEU2 extends CameraOptionBase {

    private final static String TAG = "CameraHtcDesire10Pro";
    Face[] faces;
    private final int cameraId = 1;

    private Timer timer;

    boolean turn_on_face = true;
    boolean mStoped = false;
    int mcameraTextureId;
    SurfaceTexture mst ;
    static Context mContext;
    Handler mCheckMsgHandler;
    HandlerThread mCheckMsgThread;
    private Boolean isface = false;
    private long lastfacestime;
    private byte[] data1;
    private byte[] data2;
    private byte[] data3;

    public CameraOptionGOMEU2(SurfaceTexture lastTexture, android.content.Context context){
        mst=lastTexture;
        mContext = context;
        init();
    }


    public CameraOptionGOMEU2(android.content.Context context){
        mst=new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    private void init(){
        gratingWidth = 2.8710014820098877;
        previewWidth = 1280;
        previewHeight = 720;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        // Message 0 clones mLastBuff again before saveData, so the callback can replace mLastBuff
        // with a newer frame while a save is still running.
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 0){
                    byte[] buff = mLastBuff.clone();
                    saveData(buff);
                }
                else if(msg.what == 1)
                {
                }
            }
        };
        timer = new Timer();

        // Periodically reports whether a face was seen within the last 300 ms
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // Times are SystemClock.elapsedRealtime milliseconds. With now at 10,000 and
                // lastfacestime at 9,800, the gap of 200 gives true; at 9,600, the gap of 400
                // gives false.
                if (SystemClock.elapsedRealtime() - lastfacestime > 300) {
                    isface = false;
                } else {
                    isface = true;
                }
                Log.i(TAG, "isface " + isface);
                SettingUtils.setShowTrackingStatus(mContext, isface);
                sendbrocat();

            }

        };
        timer.schedule(task, 200, TRACK_FREQUENCY);
    }
    private void sendbrocat()
    {
        Intent updateStatus = new Intent("com.android.action.update");
        mContext.sendBroadcast(updateStatus);
    }

    @Override
    public void startPreview() {
        if(mCamera!=null) {
            mCamera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        if(null != mCamera)
        {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        return;
    }

    @Override
    public void onSurfaceCreated(boolean status) {
        if (mCamera == null) {
            try {
                mCamera = Camera.open(cameraId);
                // Each buffer holds one default NV21 frame, 1280*720*3/2 = 1,382,400 bytes. With
                // three queued, the camera can fill one while the others are still held.
                data1 = new byte[previewWidth*previewHeight*3/2];
                data2 = new byte[previewWidth*previewHeight*3/2];
                data3 = new byte[previewWidth*previewHeight*3/2];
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
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.getSupportedPreviewSizes();
        parameters.getSupportedPictureSizes();
    }

    @Override
    public void onSurfaceChanged() {
        // Assumes onSurfaceCreated already opened the camera, otherwise this throws. The preview
        // restarts at the size set in init, then one autofocus is requested with no callback.
        Camera.Parameters paras = mCamera.getParameters();
        paras.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(paras);
        mCamera.startPreview();
        mCamera.autoFocus(null);
    }

    @Override
    public void stop(){
        mStoped=true;
        if(null != mCamera)
        {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        // quit drops messages still queued, so a frame waiting to be saved is discarded.
        timer.cancel();
        mCheckMsgThread.quit();
    }

    @Override
    public void saveData(byte[] data) {
    }

    /**
     * Field initializers run before the constructor body, so this size uses the previewWidth and
     * previewHeight held before init sets them. The first cloned frame replaces the array.
     */
    volatile byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback(){
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data == null)
                return;
            if (turn_on_face) {
                // Dropping any pending message first keeps at most one save queued. If saving is
                // slow, frames are skipped instead of piling up.
                // Cloned so the camera buffer can go back into the queue straight away.
                mLastBuff = data.clone();
                mCheckMsgHandler.removeMessages(0);
                mCheckMsgHandler.sendEmptyMessage(0);
            }

            // Hand the buffer back to the camera for reuse
            if (mCamera != null){
                mCamera.addCallbackBuffer(data);
            }
        }
    };
}
