package QuaviVia;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * Camera options of the Huawei Nova3iG. Its own device constants are not in this code, so it runs
 * with those of the Huawei Novar3e.
 */
public class CameraOptionHuaWeiNova3iG extends CameraOptionHuaWeiNovar3e {

    public CameraOptionHuaWeiNova3iG(Context mContext) {
        super(mContext);
    }

    public CameraOptionHuaWeiNova3iG(SurfaceTexture surface, Context mContext) {
        super(surface, mContext);
    }
}
