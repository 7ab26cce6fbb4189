/*
 * Keeps one static camera option and drives its lifecycle: opening creates it from the factory and
 * calls onSurfaceCreated(true), start applies the preview size and starts the preview, and stop
 * tears it down.
 */
package QuaviVia;

import android.content.Context;
import android.graphics.SurfaceTexture;

public class CameraManager {

    public static CameraOptionBase mCamera;

    public static void openCamera(SurfaceTexture mst,Context context) {
        mCamera = CameraOptionFactory.generateCameraOption(mst, context);
        mCamera.onSurfaceCreated(true);
    }

    public static void start(){
        if(mCamera!=null){
            mCamera.onSurfaceChanged();
        }
    }

    public static void stop() {
        if (mCamera != null) {
            mCamera.stop();
            // stop() has already released and nulled the camera, so this call finds null and does
            // nothing.
            mCamera.stopPreview();
            mCamera = null;
        }
    }

    public static void startFaceDetector(Context context){
        if(mCamera==null) {
            mCamera = CameraOptionFactory.generateCameraOption(context);
            mCamera.onSurfaceCreated(true);
        }
        start();

    }

    public static void stopFaceDetector(){
        stop();
    }
}
