/*
 * Defines the contract that CameraManager drives and holds settings that subclasses read: preview
 * size, detector distance bounds, timer period and grating width. Two helpers work on camera size
 * lists: one formats them for logging, and one picks a preview size whose aspect ratio matches a
 * picture size.
 */
package QuaviVia;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

public abstract class CameraOptionBase {

    public static final String TAG = "CameraOptionBase";

    protected Camera mCamera = null;
    /**
     * Subclass field initializers see these defaults, because base fields are set first;
     * subclasses may change them later in their own init.
     */
    protected int previewWidth = 800 ,previewHeight = 480;
    public static int  PREVIEWSIZE = 800;

    public abstract void startPreview();

    public abstract void stopPreview();

    public Camera getCamera() {
        return mCamera;
    }

    public abstract void onSurfaceCreated(boolean isopen);

    public abstract void onSurfaceChanged();

    public double gratingWidth = -0.0;
    /**
     * Minimum and maximum distances, passed unchanged to the face detector's init.
     */
    protected int mFDMinDis = 100;
    protected int mFDMaxDis = 200;
    /**
     * Period, in milliseconds, of the subclasses' status timer.
     */
    public int TRACK_FREQUENCY = 500;


    public abstract void saveData(byte[] data);

    Context mContext;

    public CameraOptionBase() {
    }

    public CameraOptionBase(Context context) {
        mContext = context;
    }

    public abstract void stop();

    /**
     * Joins sizes as WxH separated by commas, so 1280x720 and 800x480 give "1280x720,800x480"; an
     * empty list gives an empty string.
     */
    public static String cameraSizeToSting(Iterable<Camera.Size> cameraSizeIterator){
        StringBuilder result = new StringBuilder();
        for (Camera.Size aCameraSizeIterator : cameraSizeIterator) {
            if (result.length() != 0) {
                result.append(",");
            }
            result.append(aCameraSizeIterator.width);
            result.append('x');
            result.append(aCameraSizeIterator.height);
        }
        return result.toString();
    }
    /**
     * Takes the first preview size whose width is at most PREVIEWSIZE and whose aspect ratio
     * exactly equals, as floats, that of some picture size. A wider match is stored but the search
     * goes on, so the last match stays if none is narrow. Example: preview 1280x720 with picture
     * 1920x1080 gives 1.5 and 1.5, but 1280 > 800; later, 640x480 with 1280x960 gives 2.0 and 2.0
     * and ends the search.
     */
    public void cameraBsetSize(Iterable<Camera.Size> previewlist,Iterable<Camera.Size> piclist){
        boolean flag = false;
        for (Camera.Size item: previewlist) {
            for (Camera.Size picitem: piclist) {
                float rate = (float)picitem.width / (float)item.width;
                if ((float)picitem.height / (float)item.height == rate) {
                    this.previewWidth = item.width;
                    this.previewHeight = item.height;
                    if( previewWidth <= PREVIEWSIZE) {
                        flag = true;
                    }
                    Log.i(TAG, "  presize: " + previewWidth + "X" + previewHeight);
                }
                if (flag ) {
                    break;
                }
            }
            if(flag){
                break;
            }
        }
    }


    public void cameraBsetSizeLog(Iterable<Camera.Size> previewlist,Iterable<Camera.Size> piclist){

        // Logs every preview and picture pair and leaves the preview size at the last preview
        // entry, unchanged if either list is empty.
        for (Camera.Size item: previewlist) {
            for (Camera.Size picitem: piclist) {
                this.previewWidth = item.width;
                this.previewHeight = item.height;
                Log.i(TAG, "  presize: " + previewWidth + "X" + previewHeight  + "-picsizeW:" + picitem.width
                        + "-picsizeH:" + picitem.height);
            }
        }
    }
}
