/*
 * Runs camera id 1 at 960x720 and publishes whether a face was detected within the last 300 ms. A
 * caller can supply the preview SurfaceTexture. onSurfaceCreated opens the camera, queues three
 * buffers and builds the FaceDetector at most once; onSurfaceChanged sets the size and starts
 * preview. Frames are copied and posted to the FaceDetect thread, where saveData stamps
 * lastfacestime on a hit. A Timer turns that stamp into a status through SettingUtils and sends a
 * broadcast, and stop ends the camera, timer and worker thread.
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

public class CameraOptionR9s extends CameraOptionBase {
	private static final String TAG = "CameraOptionR9s";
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
	 * Static, so a newer instance's context replaces the one every instance uses.
	 */
	static Context mContext;
	private final int cameraId = 1;
	private Boolean isface = false;

	public CameraOptionR9s(Context context) {
		this.mContext = context;
		init();
	}

	public CameraOptionR9s(SurfaceTexture st, Context context) {
		this.mContext = context;
		// Field initializers run before this body, so this assignment replaces the texture created
		// at mst's declaration.
		mst = st;
		init();
	}

	private void init() {
		gratingWidth = 2.860990047454834;
		previewWidth = 960;
		previewHeight = 720;

		mCheckMsgThread = new HandlerThread("FaceDetect");
		mCheckMsgThread.start();
		// Detection (what 0) and release (what 1) share this one thread and never run at the same
		// time.
		mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					byte[] tempData = mLastBuff.clone();
					saveData(tempData);
				} else if (msg.what == 1) {
					facedect.nativeRelease();
				}
			}
		};

		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Example: with the last face at 8000 ms, a tick at 8300 gives exactly 300, which
				// still counts as present; a tick at 8301 does not. Ticks start after 200 ms and
				// repeat every TRACK_FREQUENCY ms.
				if (SystemClock.elapsedRealtime() - lastfacestime > 300) { 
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
		// Needed because onPreviewFrame posts frames even when no detector was built.
		if (facedect == null) {
			return;
		}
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
				// 960*720*3/2 = 1036800 bytes, one NV21 frame each.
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
		parameters.getSupportedPreviewSizes();
		parameters.getSupportedPictureSizes();

		// Building the detector only when none exists keeps repeated surface creation from making
		// a second native instance.
		if (useFaceDetect && facedect == null) {
			facedect = new FaceDetector(mContext);
			facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
		}
	}

	/**
	 * onSurfaceCreated must have opened mCamera before this runs.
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
		// Asks the worker to free the detector; quitSafely below still lets that message run.
		if (facedect != null) {
			mCheckMsgHandler.sendEmptyMessage(1);
		}
		mCheckMsgThread.quitSafely();
	}

	byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
	private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (turn_on_face) {
				// Copies the frame before the buffer is handed back, because the camera reuses
				// that array.
				mLastBuff = data.clone();
				// Drops any unprocessed request so at most one detection is pending.
				mCheckMsgHandler.removeMessages(0);
				mCheckMsgHandler.sendEmptyMessage(0);
			}
			if (mCamera != null) {
				// Puts the buffer back into the camera's three-buffer rotation.
				mCamera.addCallbackBuffer(data);
			}

		}
	};

	SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);
}
