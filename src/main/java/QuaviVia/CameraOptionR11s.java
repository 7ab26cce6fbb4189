/*
 * Drives camera id 1 at 960x720 and turns its preview frames into a periodic "face present"
 * signal. onSurfaceCreated opens the camera with three rotating buffers and can build a
 * FaceDetector; onSurfaceChanged applies the preview size and starts streaming. The preview
 * callback copies each frame and posts it to the FaceDetect HandlerThread, where saveData records
 * when a face was last found. A Timer compares that time with the clock, writes the status through
 * SettingUtils and sends a broadcast. stop releases the camera, cancels the timer and asks the
 * worker to free the detector before quitting.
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

public class CameraOptionR11s extends CameraOptionBase {
	private static final String TAG = "CameraOptionR11s";
	private long lastfacestime;
	private byte[] data1;
	private byte[] data2;
	private byte[] data3;
	private Timer timer;
	FaceDetector facedect;
	Face[] faces;
	Handler mCheckMsgHandler;
	HandlerThread mCheckMsgThread;
	int mcameraTextureId;
	boolean turn_on_face = true;
	boolean mStoped = false;
	/**
	 * Shared by all instances, so the most recent constructor decides which context the timers and
	 * broadcasts use.
	 */
	static Context mContext;
	private final int cameraId = 1;
	private Boolean isface = false;

	public CameraOptionR11s(Context context) {
		this.mContext = context;
		init();
	}

	public CameraOptionR11s(SurfaceTexture st, Context context) {
		this.mContext = context;
		init();
	}

	private void init() {
		gratingWidth = 2.860990047454834;
		previewWidth = 960;
		previewHeight = 720;
		mCheckMsgThread = new HandlerThread("FaceDetect");
		mCheckMsgThread.start();
		// Runs on the FaceDetect looper, which keeps findFaces and nativeRelease in order on one
		// thread.
		mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					// Copies the frame again so later frames can replace mLastBuff during
					// detection.
					byte[] tempData = mLastBuff.clone();
					saveData(tempData);
				} else if (msg.what == 1) {
					facedect.nativeRelease();
				}
			}
		};

		timer = new Timer();
		// The task runs 200 ms after init and then every TRACK_FREQUENCY ms. For example, a face
		// stamped at 5000 ms and a tick at 5200 gives 200, which stays true; a tick at 5350 gives
		// 350, which turns false.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (SystemClock.elapsedRealtime() - lastfacestime > 300) { // no face seen for 300 ms means nobody is present
					isface = false;
				} else {
					isface = true;
				}
				Log.i(TAG, "isface " + isface);
				SettingUtils.setShowTrackingStatus(mContext, isface);
				sendbrocat();
			}
		}, 200, TRACK_FREQUENCY);
	}

	private void sendbrocat() {
		Intent mIntent = new Intent("com.android.action.update");
		mContext.sendBroadcast(mIntent);
	}

	@Override
	public void saveData(byte[] data) {
		// Reached only through onPreviewFrame, which posts work only when facedect is set. Any
		// positive ret refreshes the stamp.
		int ret = facedect.findFaces(data, faces);
		Log.i(TAG, "ret + " + ret);
		if (ret > 0) {
			lastfacestime = SystemClock.elapsedRealtime();
		}
	}

	public void startPreview() {
		if (mCamera != null) {
			mCamera.startPreview();
		}
	}

	/**
	 * Releases the camera as well as stopping it, so onSurfaceCreated has to reopen it before
	 * preview can run again.
	 */
	public void stopPreview() {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void onSurfaceCreated(boolean useFaceDetect) {
		if (mCamera == null) {
			try {
				mCamera = Camera.open(cameraId);
				// 960*720*3/2 = 1036800 bytes, one NV21 frame per buffer, three in rotation.
				data1 = new byte[previewWidth * previewHeight * 3 / 2];
				data2 = new byte[previewWidth * previewHeight * 3 / 2];
				data3 = new byte[previewWidth * previewHeight * 3 / 2];
				mCamera.setPreviewCallbackWithBuffer(null);
				mCamera.addCallbackBuffer(data1);
				mCamera.addCallbackBuffer(data2);
				mCamera.addCallbackBuffer(data3);
				mCamera.setPreviewCallbackWithBuffer(mPreviewCallback);
				// Preview is drawn into mst.
				mCamera.setPreviewTexture(mst);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Camera.Parameters parameters = mCamera.getParameters();
		parameters.getSupportedPreviewSizes();
		parameters.getSupportedPictureSizes();

		if (useFaceDetect) {
			facedect = new FaceDetector(mContext);
		
			facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);

		}

	}

	/**
	 * Depends on onSurfaceCreated having opened mCamera.
	 */
	public void onSurfaceChanged() {
		Camera.Parameters parameters = mCamera.getParameters();
		parameters.setPreviewSize(previewWidth, previewHeight);
		mCamera.setParameters(parameters);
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
			// The release is queued behind any pending detection, so it runs after them.
			mCheckMsgHandler.sendEmptyMessage(1);
		}
		// quitSafely runs the messages already queued, including the release, and then stops the
		// thread.
		mCheckMsgThread.quitSafely();
	}

	byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
	private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (turn_on_face && facedect != null) {
				// Clearing the queued request first means only the newest frame waits for
				// detection.
				mCheckMsgHandler.removeMessages(0);
				mLastBuff = data.clone();
				mCheckMsgHandler.sendEmptyMessage(0);
			}
			if (mCamera != null) {
				// Returns the buffer to the camera's queue. Skipping this starves the three-buffer
				// rotation.
				mCamera.addCallbackBuffer(data);
			}

		}
	};

	/**
	 * Built while fields initialize, when mcameraTextureId is still 0.
	 */
	SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);
}
