package QuaviVia;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * Camera options of the Huawei Mate9. Its own device constants are not in this code, so it runs
 * with those of the Huawei P9.
 */
public class CameraOptionHuaWeiMate9 extends CameraOptionHuaWeiP9 {

    public CameraOptionHuaWeiMate9(Context mContext) {
        super(mContext);
    }

    public CameraOptionHuaWeiMate9(SurfaceTexture surface, Context mContext) {
        super(surface, mContext);
    }
}
