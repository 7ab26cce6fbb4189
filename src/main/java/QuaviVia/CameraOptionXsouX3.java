/*
 * Drives camera 1 at an 800×600 preview and passes the newest frame to a face detector on its own
 * handler thread, while a timer thread turns the time since the last detected face into a tracking
 * status. The setup order is init, then onSurfaceCreated to open the camera and queue buffers,
 * then onSurfaceChanged to apply the size and start the preview. mLastBuff is shared between the
 * camera callback and the detection thread, and lastfacestime is shared between the detection
 * thread and the timer. stop releases the camera, cancels the timer and ends the detection thread
 * after releasing the detector.
 */
package QuaviVia;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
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

@SuppressLint({ "NewApi", "Override" })
public class CameraOptionXsouX3 extends CameraOptionBase {
    private static final String TAG = "CameraOptionXsouX3";

    static Context      mContext;
    boolean             turn_on_face = true;
    boolean             mStoped = false;
	
	private final int cameraId = 1;
	private Timer timer;
	// Elapsed-realtime milliseconds of the last frame with a face. It starts at 0, so the status
	// reads false until detection first succeeds.
	private long lastfacestime;
	int mcameraTextureId;
    private byte[] data1;
    private byte[] data2;
    private byte[] data3;

    FaceDetector		facedect;
    Face[] 				faces;
	byte[] 				mLastBuff = new byte[previewWidth * previewHeight * 2];
	private Boolean isface = false;
    Handler				mCheckMsgHandler;
    HandlerThread 		mCheckMsgThread;
    SurfaceTexture 		mst;

    public CameraOptionXsouX3(SurfaceTexture mSurface, Context context) {
        mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    public CameraOptionXsouX3(Context context) {
        mst = new SurfaceTexture(mcameraTextureId);
        mContext = context;
        init();
    }

    private void init() {
        gratingWidth = 2.864298105239868;
        previewWidth = 800;
        previewHeight = 600;

        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();

        // What 0 detects on the latest frame and what 1 releases the native detector. They run one
        // at a time on this looper in queue order.
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                	// Copies the current frame so detection uses its own array.
                	byte[] buff = mLastBuff.clone();
                	saveData(buff);
                } else if (msg.what == 1) {
                    FaceDetector.nativeRelease();
                }
            }
        };
        // Marks tracking as lost when no face has been seen for 300 ms
        timer = new Timer();
        // The first check runs after 200 ms, then every TRACK_FREQUENCY ms. Example: last face at
        // 5,000 ms and a check at 5,200 gives 200, so true; a check at 5,400 gives 400, which is
        // over 300, so false.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
           	 if (SystemClock.elapsedRealtime() - lastfacestime > 300) {
                    isface = false;
               } else {
               	isface = true;
               }
            Log.v(TAG, "isface:"+String.valueOf(isface));
			SettingUtils.setShowTrackingStatus(mContext, isface);	
            // Broadcast on every tick, even when isface is unchanged.
            sendbrocat();
            }
        }, 200, TRACK_FREQUENCY);
    }
    private void sendbrocat(){
        Intent it = new Intent("com.android.action.update");
        mContext.sendBroadcast(it);
    }


	@Override
	public void saveData(byte[] data) {
		// 返回一共检测到是几张脸
		int ret = facedect.findFaces(data, faces);
		// A count of zero leaves the timestamp alone, so the timer reports false once 300 ms pass.
		if (ret > 0) {
			lastfacestime = SystemClock.elapsedRealtime();
		}
	}

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
		@Override
        public void onPreviewFrame(final byte[] data, final Camera cam) {
			if (turn_on_face) {
				// Drops any detection request not yet started, so only the newest frame is
				// examined. The frame is copied because its buffer goes back to the camera below.
				mCheckMsgHandler.removeMessages(0);
				mLastBuff = data.clone();
				mCheckMsgHandler.sendEmptyMessage(0);
			}
			if (mCamera != null) {
				// Requeues the buffer; without this the camera stops delivering frames once all
				// three buffers are in use.
				mCamera.addCallbackBuffer(data);
			}
		}
	};

    @Override
    public void startPreview() {
        if (mCamera != null) {
        	mCamera.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        if (mCamera != null) {
        	mCamera.stopPreview();
        	// Also releases the camera, so startPreview does nothing until onSurfaceCreated
        	// reopens it.
        	mCamera.release();
            mCamera = null;
        }
    }

	@Override
	public void onSurfaceCreated(boolean mFaceDetection) {
 		if (mCamera == null) {
			try {
 				mCamera = Camera.open(cameraId);
				// NV21 uses 12 bits per pixel: 800×600×3/2 = 720,000 bytes per buffer, matching
				// the preview size set in onSurfaceChanged.
				data1 = new byte[previewWidth * previewHeight * 3/2];
				data2 = new byte[previewWidth * previewHeight * 3/2];
				data3 = new byte[previewWidth * previewHeight * 3/2];
				// The old callback is cleared and the buffers are queued before the new callback
				// is registered.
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

        if (mFaceDetection) {
            facedect = new FaceDetector(mContext);
            // Detector dimensions equal the preview dimensions, so the frames it receives match.
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
	}

    @Override
    public void onSurfaceChanged() {
        // Requires the camera opened by onSurfaceCreated. Applies the preview size, starts the
        // preview and runs one focus pass without a callback.
        Parameters p = mCamera.getParameters();
        p.setPreviewSize(previewWidth, previewHeight);
        mCamera.setParameters(p);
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
        timer.cancel();
        // Any detection still queued runs before this release, because the looper handles messages
        // in order; quitSafely lets both finish before the thread ends.
        mCheckMsgHandler.sendEmptyMessage(1);
        mCheckMsgThread.quitSafely();
    }
}
