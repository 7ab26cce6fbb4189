package QuaviVia;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * Camera options of the Huawei Mate10. Its own device constants are not in this code, so it runs
 * with those of the Huawei P10p.
 */
public class CameraOptionHuaWeiMate10 extends CameraOptionHuaWeiP10p {

    public CameraOptionHuaWeiMate10(Context mContext) {
        super(mContext);
    }

    public CameraOptionHuaWeiMate10(SurfaceTexture surface, Context mContext) {
        super(surface, mContext);
    }
}
