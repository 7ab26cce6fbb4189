/*
 * Streams camera 1 at 800×480 into a SurfaceTexture and turns its preview frames into a
 * face-tracking flag. Frames are copied in the preview callback and handed as message 0 to a
 * HandlerThread. There saveData runs the FaceDetector and records when a face was last seen. A
 * Timer thread reads that time, sets isface, stores it through SettingUtils and broadcasts an
 * update intent. onSurfaceCreated(true) must run before onSurfaceChanged, because frames need an
 * existing detector.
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

public class CameraOptionHuaWeiAreAloo extends CameraOptionBase {

    SurfaceTexture mst;
    boolean turn_on_face = true;
    int mcameraTextureId;
    private Timer timer;
    FaceDetector facedect;
    Handler mCheckMsgHandler;
    HandlerThread mCheckMsgThread; // FaceDetect
    boolean mStoped = false;
    private Boolean isface = false;
    private final int cameraId = 1;
    private long lastfacestime;
    Face[] faces;
    byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
    static Context mContext;

    public CameraOptionHuaWeiAreAloo(final SurfaceTexture mst, Context context) {
        this.mst = mst;
        mContext = context;
        init();
    }

    public CameraOptionHuaWeiAreAloo(Context context) {

        this.mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    private void init() {
        // These inherited fields are set before the camera opens; the buffer sizes and the
        // detector setup are computed from them.
        gratingWidth = 2.8232322;
        previewWidth = 800;
        previewHeight = 480;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    byte[] sub = mLastBuff.clone();
                    saveData(sub);
                } else if (msg.what == 1) {
                    // Release runs on the same thread as findFaces, so it cannot overlap a
                    // detection in progress.
                    facedect.nativeRelease();
                }
            }
        };
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Example: at 5000 ms with the last face at 4750 the gap is 250, within 300, so
                // isface is true; at 5400 the gap is 650 and it turns false.
                if (android.os.SystemClock.elapsedRealtime() - lastfacestime > 300) {
                    isface = false;
                } else {
                    isface = true;
                }
                Log.v("CameraOptionHuaWeiAreAloo", "isface:" + String.valueOf(isface));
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

        // This needs facedect from onSurfaceCreated(true); it runs on the detection thread, never
        // on the camera callback.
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

    /**
     * This releases the camera as well, so a later startPreview finds mCamera null and does
     * nothing.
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
        if (mCamera == null) {
            try {
                mCamera = Camera.open(cameraId);

                // Each buffer is sized for one frame at 1.5 bytes per pixel: 800 × 480 × 3 / 2 =
                // 576,000 bytes.
                data1 = new byte[previewWidth * previewHeight * 3 / 2];
                data2 = new byte[previewWidth * previewHeight * 3 / 2];
                data3 = new byte[previewWidth * previewHeight * 3 / 2];
                mCamera.setPreviewCallbackWithBuffer(null);
                // 先把buffer都改成空， 阻断回调 //阻断回调
                mCamera.addCallbackBuffer(data1);
                mCamera.addCallbackBuffer(data2);
                mCamera.addCallbackBuffer(data3);
                // The callback is attached only after all three buffers are queued. Frames arrive
                // into these buffers and must be returned, or delivery stops.
                mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
                mCamera.setPreviewTexture(mst);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (isCreate) {
            facedect = new FaceDetector(mContext);
            // A call with isCreate false keeps the current detector instead of building another.
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);

        }
    }

    @Override
    public void onSurfaceChanged() {
        Camera.Parameters parameters = mCamera.getParameters();
        // The preview size is set before startPreview so frames fit the buffers sized from the
        // same fields.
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
        // After cancel this Timer cannot be scheduled again, so the tracking flag stops updating
        // for good.
        timer.cancel();
    }

    private byte[] data1;
    private byte[] data2;
    private byte[] data3;
    private static final String TAG = "CameraOptionHuaWeiAreAloo";
    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

            if (turn_on_face) {
                // Removing the queued request first means at most one detection waits. The clone
                // keeps the frame after the buffer goes back to the camera.
                mCheckMsgHandler.removeMessages(0);
                mLastBuff = data.clone();
                mCheckMsgHandler.sendEmptyMessage(0);
            }
            if (mCamera != null) {
                mCamera.addCallbackBuffer(data);
            }

        }
    };

}
