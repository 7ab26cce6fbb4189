/*
 * Drives one camera through the android.hardware.Camera API and runs face detection on its preview
 * frames to publish a face-tracking flag. init() starts a detection HandlerThread and a Timer, and
 * onSurfaceCreated() must run before onSurfaceChanged() because it opens the camera, queues three
 * callback buffers and optionally builds the FaceDetector. Each preview frame is cloned into
 * mLastBuff, and message 0 asks the detection thread to run findFaces on a copy, stamping
 * lastfacestime when a face is found. The timer turns that timestamp into a present/absent flag,
 * stores it through SettingUtils and broadcasts an update.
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

import com.ixnerel.FaceDetector.Face;
import com.ixnerel.FaceDetector.FaceDetector;
import com.ixnerel.util.SettingUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CameraOptionTakee1 extends CameraOptionBase {
    private static final String TAG = "CameraOptionTakee1";

    /**
     * Detection runs here, off the preview thread: message 0 does one detection pass and message 1
     * releases the detector, both on this one thread, so a release never overlaps a findFaces
     * call.
     */
    HandlerThread mCheckMsgThread;
    Handler mCheckMsgHandler;

    private Timer timer;

	//Face Detector related
	boolean turn_on_face = true;
	FaceDetector facedect;
	Face[] faces;
	int mcameraTextureId;
	/**
	 * Preview target given to setPreviewTexture; the two-argument constructor replaces it with the
	 * caller's texture.
	 */
	SurfaceTexture mst = new SurfaceTexture(mcameraTextureId);

	private final int cameraId = 1; //相机头类型

	boolean mStoped = false;

	static Context mContext;
	private Boolean isface = false;
	/**
	 * Elapsed-realtime of the last frame with at least one face; it starts at 0, so the flag reads
	 * false until the first detection.
	 */
	private long lastfacestime;
	private byte[] data1 ;
	private byte[] data2 ;
	private byte[] data3 ;


    public CameraOptionTakee1(Context pContext) {
        mContext = pContext;
        init();
    }

    public CameraOptionTakee1(SurfaceTexture st, Context pContext) {
        mContext = pContext;
        mst = st;
        init();
    }

    private void init() {
        // Camera Parameters

		gratingWidth = 3.0;
		previewWidth = 800;
		previewHeight = 600;

		mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
        	@Override
        	public void handleMessage(Message msg) {
        		if (msg.what == 0) {
        			byte[] cdata = mLastBuff.clone();
        			saveData(cdata);
        		} else if (msg.what == 1) {
        			facedect.nativeRelease();
        		}
        	}
        };


		// Refresh the tracking status: a face counts as present if one was found within the last 300 ms
		timer = new Timer();
		// First check after 200 ms, then every TRACK_FREQUENCY ms. Example: a face found at 10,000
		// ms reads present at 10,250 (gap 250) and absent at 10,400 (gap 400 > 300).
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if (SystemClock.elapsedRealtime()-lastfacestime>300){
					isface = false;
				}else{
					isface = true;
				}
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
		int num = facedect.findFaces(data, faces);
		if (num > 0) {
			lastfacestime = SystemClock.elapsedRealtime();
		}
	}

	byte[] mLastBuff = new byte[previewWidth*previewHeight*2];
	/**
	 * With buffered callbacks the camera fills only buffers queued through addCallbackBuffer, so
	 * handing each frame's buffer back at the end keeps the three-buffer rotation going; a frame
	 * that arrives with no free buffer is dropped.
	 */
	private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera c) {
			if (turn_on_face) {
				mCheckMsgHandler.removeMessages(0);
				mLastBuff = data.clone();
				mCheckMsgHandler.sendEmptyMessage(0);
			}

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
                // Each buffer holds one frame at 12 bits per pixel, the NV21 preview default: 800
                // × 600 × 3 / 2 = 720,000 bytes.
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

		if (detect){
			// Create the FaceDetector object
			facedect = new FaceDetector(mContext);
			// Initialize the detector with the preview size and detection distance range
			facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
		}
    }


	@Override
	public void onSurfaceChanged() {
		// Needs mCamera from onSurfaceCreated; the preview size is set before startPreview so each
		// frame matches the buffers sized from the same width and height.
		Camera.Parameters parameters = mCamera.getParameters();
		parameters.setPreviewSize(previewWidth, previewHeight);
		mCamera.setParameters(parameters);
		mCamera.startPreview();
		// One-shot autofocus with no completion callback.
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
		// Cancelling the timer ends the status broadcasts; the release is posted so it runs on the
		// detection thread after any queued detection, and quitSafely still delivers those pending
		// messages before the looper ends.
		timer.cancel();
		if (facedect != null) {
			mCheckMsgHandler.sendEmptyMessage(1);
		}
		mCheckMsgThread.quitSafely();
	}
}
