package QuaviVia;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * Camera options of the Huawei Mate8. Its own device constants are not in this code, so it runs
 * with those of the Huawei RongYao10.
 */
public class CameraOptionHuaWeiMate8 extends CameraOptionHuaWeiRongYao10 {

    public CameraOptionHuaWeiMate8(Context mContext) {
        super(mContext);
    }

    public CameraOptionHuaWeiMate8(SurfaceTexture surface, Context mContext) {
        super(surface, mContext);
    }
}
