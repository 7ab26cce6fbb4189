/*
 * Opens camera 1 through the Camera API at an 800 × 480 preview, runs face detection on a
 * background thread and publishes a face-present flag. Each preview frame is cloned and posted as
 * message 0 to a HandlerThread, where saveData records the time of any frame with a face. A Timer
 * turns that time into a flag, logs it, stores it through SettingUtils and broadcasts an update.
 * onSurfaceCreated opens the camera, queues three buffers and builds the detector once. stop()
 * releases the camera, cancels the timer and posts the detector's release before quitting the
 * thread.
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

public class CameraOptionViVoZ1 extends CameraOptionBase{
	private static final String TAG = "CameraOptionViVoZ1";


	/**
	 * Message 0 runs one detection pass and message 1 releases the detector carried in obj,
	 * serialized on this thread.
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


	public CameraOptionViVoZ1(Context pContext) {
		mContext = pContext;
		init();
	}

	public CameraOptionViVoZ1(SurfaceTexture st, Context pContext) {
		mContext = pContext;
		init();
	}

	private void init() {
		// Camera Parameters

		gratingWidth = 2.872;

		previewWidth = 800;
		previewHeight = 480;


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
		// Starts after 200 ms and repeats every TRACK_FREQUENCY ms. Example: a hit at 8,000 ms
		// reads present at 8,200 and absent at 8,500 (gap 500 > 300).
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
		// Frames that arrive before onSurfaceCreated(true) has built the detector are skipped.
		if (facedect == null) {
			return;
		}
		int num = facedect.findFaces(data, faces);
		if (num > 0) {
			lastfacestime = SystemClock.elapsedRealtime();
		}
	}

	byte[] mLastBuff = new byte[previewWidth*previewHeight*2];
	private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera c) {
			if (turn_on_face) {
				// The frame is copied before its buffer goes back to the camera, which refills
				// returned buffers; removing a still-queued message 0 leaves at most one detection
				// pending, on the newest copy.
				mLastBuff = data.clone();
				mCheckMsgHandler.removeMessages(0);
				mCheckMsgHandler.sendEmptyMessage(0);
			}

			// Handing the buffer back keeps the three-buffer rotation going; otherwise later
			// frames are dropped.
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
				// One NV21 frame at 12 bits per pixel: 800 × 480 × 3 / 2 = 576,000 bytes.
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

		// The null check stops a repeated surface creation from building a second detector.
		if (detect && facedect == null){
			// Create the FaceDetector object
			facedect = new FaceDetector(mContext);
			// Initialize the detector with the preview size and detection distance range
			facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
		}
	}


	@Override
	public void onSurfaceChanged() {

		// Requires the camera opened in onSurfaceCreated; the preview size is set before
		// startPreview so frames match the buffers.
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

		timer.cancel();
		if (facedect != null) {
			// The detector rides in the message, so the detection thread releases it after any
			// queued detection, and quitSafely still delivers it before the looper stops.
			mCheckMsgHandler.obtainMessage(1, facedect).sendToTarget();
		}
		mCheckMsgThread.quitSafely();
	}



}
