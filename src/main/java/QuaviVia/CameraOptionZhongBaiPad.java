/*
 * Runs face detection on preview frames from camera 1 at 800×480 and publishes, through a timer,
 * whether a face was found within the last 300 ms. Frames arrive in three reusable buffers; the
 * newest is copied into mLastBuff and handed to a single detection thread through message 0, which
 * updates lastfacestime. The timer thread reads that time, stores the result with SettingUtils and
 * sends a broadcast. Callers run init through a constructor, then onSurfaceCreated, then
 * onSurfaceChanged to start the preview, and stop releases everything, ending with the detector
 * release on message 1.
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("deprecation")
@SuppressLint({ "NewApi", "Override" })
public class CameraOptionZhongBaiPad extends CameraOptionBase{

    private static final String TAG = "CameraOptionZhongBaiPad";

    static Context      	    mContext;
    boolean             		turn_on_face = true;
    boolean             		mStoped = false;
	Handler						mCheckMsgHandler;
    HandlerThread 				mCheckMsgThread;
    SurfaceTexture 				mst;

	FaceDetector		facedect;
    Face[] 				faces;
	byte[] 				mLastBuff = new byte[previewWidth * previewHeight * 2];
	private byte[] data1;
	private byte[] data2;
	private byte[] data3;

	private final int cameraId = 1;
	private Boolean isface = false;

	private Timer timer;
	// Elapsed-realtime milliseconds of the last frame with a face; 0 until the first detection, so
	// the status starts false.
	private long lastfacestime;
    int mcameraTextureId;
    public CameraOptionZhongBaiPad(Context context){
        mst = new SurfaceTexture(mcameraTextureId);

        mContext = context;
        init();
    }

    // Uses the caller's surface as the preview target; the other constructor makes its own.
    public CameraOptionZhongBaiPad(SurfaceTexture mSurface, Context context){
        mst = mSurface;

        mContext = context;
        init();
    }

    private void init(){
        gratingWidth = 1.266538;
        previewWidth = 800;
        previewHeight = 480;
        mCheckMsgThread = new HandlerThread("FaceDetect");
        mCheckMsgThread.start();

        // Detection (what 0) and detector release (what 1) share this one thread, so they never
        // overlap.
        mCheckMsgHandler = new Handler(mCheckMsgThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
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
        // 8,000 ms and a check at 8,300 gives 300, which is not over 300, so true; at 8,301 it
        // becomes false.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
           	 if (SystemClock.elapsedRealtime() - lastfacestime > 300) {
                    isface = false;
               } else {
               	isface = true;
               }
            Log.i(TAG, "isface "+String.valueOf(isface));
			SettingUtils.setShowTrackingStatus(mContext, isface);	
            // Sent on every tick, with no extras, whatever the status.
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
       // Returns when onSurfaceCreated ran without face detection, so queued frames are dropped
       // and the status stays false.
       if (facedect == null) {
       	return;
       }
       // 返回一共检测到是几张脸
       int ret = facedect.findFaces(data, faces);
       Log.i(TAG, "ret + "+ret);
       // Only a positive count moves the timestamp forward.
       if (ret > 0) {
       	lastfacestime = SystemClock.elapsedRealtime();
       }
    }

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, final Camera cam) {
			if(turn_on_face){
				// Removing the pending request before copying keeps detection on the newest frame
				// only. The copy is needed because the buffer is returned to the camera below.
				mCheckMsgHandler.removeMessages(0);
				mLastBuff = data.clone();
				mCheckMsgHandler.sendEmptyMessage(0);
			}
			if (mCamera != null) {
				// Without requeuing, the camera runs out of its three buffers and stops calling
				// back.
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
        	// Also releases the camera, so startPreview has no effect until onSurfaceCreated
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
				// 800×480×3/2 = 576,000 bytes, which is one NV21 frame at 12 bits per pixel for
				// the size applied in onSurfaceChanged.
				data1 = new byte[previewWidth * previewHeight * 3/2];
				data2 = new byte[previewWidth * previewHeight * 3/2];
				data3 = new byte[previewWidth * previewHeight * 3/2];
				// Clears any old callback, then queues the buffers, and only then registers
				// mPreviewCallback, so the first frame has a buffer.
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
		Parameters parameters = mCamera.getParameters();
		List<Camera.Size> previewsizeList = parameters.getSupportedPreviewSizes();
		List<Camera.Size> picturesizeList = parameters.getSupportedPictureSizes();
        if (mFaceDetection) {
            facedect = new FaceDetector(mContext);
            // The detector takes the preview dimensions, so they must stay equal to the size set
            // in onSurfaceChanged.
            facedect.init(previewWidth, previewHeight, mFDMinDis, mFDMaxDis, 5);
        }
    }

    @Override
    public void onSurfaceChanged() {
        // Needs the camera opened in onSurfaceCreated; sets the size, starts the preview and runs
        // a single focus pass without a callback.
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
        // Drops pending detection so the release queued next runs at once; quitSafely still
        // processes that release before the thread exits.
        mCheckMsgHandler.removeMessages(0);
        mCheckMsgHandler.sendEmptyMessage(1);
        mCheckMsgThread.quitSafely();
    }
}
