/*
 * Runs a camera at a 960×720 preview, detects faces in its frames on a background thread, and
 * periodically publishes whether a face was seen recently. The preview callback copies each frame
 * and posts it to a FaceDetect HandlerThread, where saveData runs the detector and timestamps
 * hits. A Timer turns that timestamp into a tracking flag, saves it through SettingUtils and
 * broadcasts an update. Here the detector is created at most once, saveData tolerates a missing
 * detector, and onSurfaceCreated also collects the supported preview and picture sizes and hands
 * them to cameraBsetSizeLog.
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

public class CameraOptionOppoA7 extends CameraOptionBase {
	private static final String TAG = "CameraOptionHuaWeiMate8";
	/**
	 * Static, so every instance reads the context that the latest constructor stored.
	 */
	static Context mContext;
	private final int cameraId = 1;
	SurfaceTexture mst;
	int mcameraTextureId;

	FaceDetector facedect;
	Face[] faces;
	Handler mCheckMsgHandler;
	HandlerThread mCheckMsgThread;
	private Timer timer;

	boolean turn_on_face = true;
	boolean mStoped = false;
	private Boolean isface = false;
	/**
	 * Written on the detection thread and read by the timer; at its initial 0 the status is false.
	 */
	private long lastfacestime;
	byte[] mLastBuff = new byte[previewWidth*previewHeight*2];

	public CameraOptionOppoA7(Context c) {
		mst = new SurfaceTexture(mcameraTextureId);
		mContext = c;
		init();
	}

	public CameraOptionOppoA7(SurfaceTexture st,Context c) {
		mst = new SurfaceTexture(mcameraTextureId);
		mContext = c;
		init();
	}

	private void init() {
		gratingWidth = 2.669f;

		previewWidth = 960;
		previewHeight = 720;
		
		mCheckMsgThread = new HandlerThread("FaceDetect");
		mCheckMsgThread.start();
		// what 0 runs detection and what 1 releases the native detector, in order on one thread,
		// so the two never overlap.
		mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {
					// This second copy lets the callback assign a newer frame to mLastBuff while
					// detection reads this one.
					byte[] bts = mLastBuff.clone();
					saveData(bts);
				}
				// release the native face detector
				else if(msg.what == 1){
					FaceDetector.nativeRelease();
				}
			}
		};

		
		timer = new Timer();
		// Starts after 200 ms and repeats every TRACK_FREQUENCY ms on the Timer thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// a face counts as tracked if one was found within the last 300 ms
				long cur = SystemClock.elapsedRealtime();
				// A hit at 3000 makes a tick at 3300 give 300 and true, and one at 3301 give 301
				// and false.
				if (cur - lastfacestime > 300) {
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
		// sendBroadcast
		Intent in = new Intent("com.android.action.update");
		mContext.sendBroadcast(in);
	}

	@Override
	public void saveData(byte[] data) {
		// Frames are still queued whenever the turn_on_face field is true, so this returns early
		// when onSurfaceCreated never built a detector.
		if (facedect == null)
			return;
		int ret = facedect.findFaces(data, faces);
		Log.i(TAG,"ret + " + ret);
		if (ret > 0)
			lastfacestime = SystemClock.elapsedRealtime();
	}

	@Override
	public void startPreview() {
		// Has no effect once stopPreview or stop has released the camera and set it to null.
		if (mCamera != null) {
			mCamera.startPreview();
		}
	}

	@Override
	public void stopPreview() {
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void onSurfaceCreated(boolean turn_on_face) {

		if (mCamera == null) {
			try {
				mCamera = Camera.open(cameraId);
				// Each buffer fits one NV21 frame at 12 bits per pixel: 960 × 720 × 3 / 2 =
				// 1036800 bytes.
				data1 = new byte[previewWidth * previewHeight * 3 / 2];
				data2 = new byte[previewWidth * previewHeight * 3 / 2];
				data3 = new byte[previewWidth * previewHeight * 3 / 2];
				// Passing null clears the old callback and its buffer queue before the three new
				// buffers go in.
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

		// Reads the camera opened above; the supported sizes are gathered here and passed to
		// cameraBsetSizeLog at the end.
		Camera.Parameters parameters = mCamera.getParameters();
		List<Camera.Size> lsp = parameters.getSupportedPreviewSizes();
		List<Camera.Size> lsj = parameters.getSupportedPictureSizes();

		// The parameter only controls whether a detector is built, and it is built once; later
		// calls reuse it. The callback's turn_on_face field is not changed here.
		if (turn_on_face && facedect == null) {
			facedect = new FaceDetector(mContext);
			facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
		}

		cameraBsetSizeLog(lsp,lsj);
	}

	private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] pd, Camera camera) {
			if (turn_on_face) {
				// Only the newest frame stays queued, so slow detection skips frames. pd is cloned
				// because it returns to the camera below.
				mCheckMsgHandler.removeMessages(0);
				mLastBuff = pd.clone();
				mCheckMsgHandler.sendEmptyMessage(0);
			}
			// 将Buffer放回缓冲队列
			if (mCamera != null) {
				mCamera.addCallbackBuffer(pd);
			}
		}
	};

	@Override
	public void onSurfaceChanged() {
		// Depends on onSurfaceCreated having opened the camera, and the size must match its buffer
		// allocation.
		Camera.Parameters parameters = mCamera.getParameters();
		parameters.setPreviewSize(previewWidth, previewHeight);
		mCamera.setParameters(parameters);
		mCamera.startPreview();
		mCamera.autoFocus(null);
	}

	byte[] data1, data2, data3;

	@Override
	public void stop() {
		// Detection requests are removed before release is queued, and quitSafely still runs that
		// release before the thread exits.
		mStoped = true;
		if (mCamera != null) {
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		timer.cancel();
		mCheckMsgHandler.removeMessages(0);
		if (facedect != null) {
			mCheckMsgHandler.sendEmptyMessage(1);
		}
		mCheckMsgThread.quitSafely();
	}

}
