package QuaviVia;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * Camera options of the Huawei Mate20. Its own device constants are not in this code, so it runs
 * with those of the Huawei P20.
 */
public class CameraOptionHuaWeiMate20 extends CameraOptionHuaWeiP20 {

    public CameraOptionHuaWeiMate20(Context mContext) {
        super(mContext);
    }

    public CameraOptionHuaWeiMate20(SurfaceTexture surface, Context mContext) {
        super(surface, mContext);
    }
}
