/*
 * Opens camera 1 with the Camera API at a 960 × 720 preview and feeds its frames to a face
 * detector, publishing whether a face was seen recently. The preview callback clones each frame
 * and posts message 0 to a detection HandlerThread, where saveData runs findFaces and records the
 * time of any hit. A Timer reads that time, stores the tracking flag through SettingUtils, logs it
 * and broadcasts an update. onSurfaceCreated opens the camera and builds the detector at most
 * once. stop() hands the detector to the detection thread for release and clears the field.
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

public class CameraOptionTianZeTestOne extends CameraOptionBase{
    private static final String TAG = "CameraOptionMi8";


    /**
     * Message 0 runs one detection pass on a copy of mLastBuff; message 1 carries a detector in
     * obj and releases it, both on this thread.
     */
    HandlerThread mCheckMsgThread;
    Handler mCheckMsgHandler;

    private Timer timer;

	//Face Detector related
	boolean turn_on_face = true;
	FaceDetector facedect;
	Face[] faces;
	int mcameraTextureId;
	SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);

	private final int cameraId = 1; //相机头类型

	boolean mStoped = false;

	static Context mContext;
	private Boolean isface = false;
	/**
	 * Time of the last frame with a face; 0 until the first hit, so the flag starts false.
	 */
	private long lastfacestime;
	private byte[] data1;
	private byte[] data2;
	private byte[] data3;


    public CameraOptionTianZeTestOne(Context pContext) {
        mContext = pContext;
        init();
    }

    public CameraOptionTianZeTestOne(SurfaceTexture st, Context pContext) {
        mContext = pContext;
        init();
    }

    private void init() {
        // Camera Parameters

		gratingWidth = 2.906303;

		previewWidth = 960;
		previewHeight = 720;


		mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
        	@Override
        	public void handleMessage(Message msg) {
        		if (msg.what == 0) {
        			byte[] cdata = mLastBuff.clone();
        			saveData(cdata);
        		} else if (msg.what == 1) {
        			((FaceDetector) msg.obj).nativeRelease();
        		}
        	}
        };


		// Refresh the tracking status: a face counts as present if one was found within the last 300 ms
		timer = new Timer();
		// Starts after 200 ms and repeats every TRACK_FREQUENCY ms. Example: a hit at 5,000 ms
		// gives present at 5,300 (gap exactly 300, not > 300) and absent at 5,301.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (SystemClock.elapsedRealtime()-lastfacestime>300){
					isface = false;
				}else{
					isface = true;
				}
				Log.v(TAG, "isface:" + String.valueOf(isface));
				SettingUtils.setShowTrackingStatus(mContext,isface);
				sendbrocat();
			}
		}, 200, TRACK_FREQUENCY);
    }


	private void sendbrocat() {
		Intent i = new Intent();
		i.setAction("com.android.action.update");
		mContext.sendBroadcast(i);
	}

	@Override
	public void saveData(byte[] data) {
		// The field is read once so the null check and findFaces use the same detector even if
		// stop() clears the field from the main thread meanwhile; before onSurfaceCreated(true) or
		// after stop() the frame is skipped.
		FaceDetector fd = facedect;
		if (fd == null) {
			return;
		}
		int num = fd.findFaces(data, faces);
		if (num > 0) {
			lastfacestime = SystemClock.elapsedRealtime();
		}
	}

	byte[] mLastBuff = new byte[previewWidth*previewHeight*2];
	private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera c) {
			if (turn_on_face) {
				mCheckMsgHandler.removeMessages(0);
				// Removing a still-queued request first keeps at most one detection pending, so
				// the detector works on the newest frame instead of building a backlog.
				// The clone is taken before the buffer goes back to the camera, which overwrites
				// returned buffers with later frames.
				mLastBuff = data.clone();
				mCheckMsgHandler.sendEmptyMessage(0);
			}

			// Returning the buffer keeps the three-buffer rotation going; without it the camera
			// runs out of buffers and drops later frames.
			if (mCamera != null) {
				mCamera.addCallbackBuffer(data);
			}
		}
	};

	@Override
	public void startPreview(){
		if (mCamera != null) {
			mCamera.startPreview();
		}
	}

	@Override
	public void stopPreview(){
		// Stop the preview and release the camera.
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

    @Override
    public void onSurfaceCreated(boolean detect) {

		if (mCamera == null){
			try {
				mCamera = Camera.open(cameraId);
                // One NV21 frame at 12 bits per pixel: 960 × 720 × 3 / 2 = 1,036,800 bytes.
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
		Camera.Parameters parameters = mCamera.getParameters();

		// The supported preview and picture sizes can only be read once the camera is open; both
		// lists go to cameraBsetSize.
		List<Camera.Size> psize = parameters.getSupportedPreviewSizes();
		List<Camera.Size> picSize = parameters.getSupportedPictureSizes();

		// The null check keeps a repeated surface creation from building a second detector over
		// the live one.
		if (detect && facedect == null){
			// Create the FaceDetector object
			facedect = new FaceDetector(mContext);
			// Initialize the detector with the preview size and detection distance range
			facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
		}

        cameraBsetSize(psize, picSize);
    }


	@Override
	public void onSurfaceChanged() {

		// Requires the camera opened in onSurfaceCreated; the preview size is set before
		// startPreview so frames match the buffer size.
		Camera.Parameters parameters = mCamera.getParameters();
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
		
		// The timer is cancelled first so no more status broadcasts go out after the camera is
		// gone.
		timer.cancel();
		if (facedect != null) {
			// The detector travels in the message, so the detection thread releases that instance
			// after any queued detection; clearing the field makes later saveData calls return
			// early.
			mCheckMsgHandler.obtainMessage(1, facedect).sendToTarget();
			facedect = null;
		}
		mCheckMsgThread.quitSafely();
	}



}
