/*
 * Opens camera id 1 at 800x600, passes its preview frames to a face detector on a background
 * HandlerThread, and reports whether a face was seen recently. onSurfaceCreated must run first: it
 * opens the camera, queues three frame buffers and can build the detector. onSurfaceChanged then
 * sets the size and starts preview. Each frame is cloned into mLastBuff and handed to the worker,
 * whose saveData stamps lastfacestime on a hit. A Timer reads that stamp, stores the result
 * through SettingUtils and broadcasts an update, and stop shuts down the camera, timer and worker
 * in that order.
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

public class CameraOptionP8Pad extends CameraOptionBase {
	private static final String TAG = "CameraOptionP8Pad";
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
	 * Static, so constructing another instance replaces the context that every instance's timer
	 * and broadcasts use.
	 */
	static Context mContext;
	private final int cameraId = 1;
	private Boolean isface = false;

	public CameraOptionP8Pad(Context context) {
		this.mContext = context;
		init();
	}

	public CameraOptionP8Pad(SurfaceTexture st, Context context) {
		this.mContext = context;
		init();
	}

	private void init() {
		gratingWidth = 3.077002525329590;
		previewWidth = 800;
		previewHeight = 600;
		mCheckMsgThread = new HandlerThread("FaceDetect");
		mCheckMsgThread.start();
		// Message what 0 runs detection on the latest frame and what 1 frees the native detector.
		// Both run on the FaceDetect thread, so the release cannot overlap a detection in
		// progress.
		mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					// This second copy lets onPreviewFrame swap mLastBuff while findFaces is still
					// reading.
					byte[] tempData = mLastBuff.clone();
					saveData(tempData);
				} else if (msg.what == 1) {
					facedect.nativeRelease();
				}
			}
		};

		timer = new Timer();
		// The first tick comes after 200 ms, then one every TRACK_FREQUENCY ms. Example: with the
		// last face at 10000 ms, a tick at 10250 gives 250 and reports true, while a tick at 10400
		// gives 400 and reports false. lastfacestime starts at 0, so nothing counts as a face
		// before the first detection.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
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
		// A ret of 0 or less leaves the stamp unchanged. This runs only after onPreviewFrame has
		// checked that facedect exists.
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
	 * This also releases the camera, so a later startPreview does nothing until onSurfaceCreated
	 * opens it again.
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
				// 800*600*3/2 = 720000 bytes, one NV21 preview frame. With three buffers the
				// camera can fill one while the others are still being handled.
				data1 = new byte[previewWidth * previewHeight * 3 / 2];
				data2 = new byte[previewWidth * previewHeight * 3 / 2];
				data3 = new byte[previewWidth * previewHeight * 3 / 2];
				// Detaches any earlier callback before the buffers are queued.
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

		if (useFaceDetect) {
			facedect = new FaceDetector(mContext);

			facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);

		}
	}

	/**
	 * mCamera must already be open, so onSurfaceCreated has to run first.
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
		// Dropping queued detections first means no findFaces call runs after the release message.
		mCheckMsgHandler.removeMessages(0);
		if (facedect != null) {
			mCheckMsgHandler.sendEmptyMessage(1);
		}
		// quitSafely lets the release message that is already queued run before the looper ends.
		mCheckMsgThread.quitSafely();
	}

	byte[] mLastBuff = new byte[previewWidth * previewHeight * 2];
	private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {

		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			if (turn_on_face && facedect != null) {
				// Removing the pending request keeps at most one detection queued. Frames that
				// arrive while one runs just replace mLastBuff.
				mCheckMsgHandler.removeMessages(0);
				mLastBuff = data.clone();
				mCheckMsgHandler.sendEmptyMessage(0);
			}
			if (mCamera != null) {
				// Returns the buffer so the camera can fill it again. Without this the three
				// buffers run out and frames stop arriving.
				mCamera.addCallbackBuffer(data);
			}

		}
	};

	/**
	 * Created during field initialization, when mcameraTextureId still holds its default 0.
	 */
	SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);
}
