package QuaviVia;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * Camera options of the Huawei Nova4e. Its own device constants are not in this code, so it runs
 * with those of the Huawei Novar3e.
 */
public class CameraOptionHuaWeiNova4e extends CameraOptionHuaWeiNovar3e {

    public CameraOptionHuaWeiNova4e(Context mContext) {
        super(mContext);
    }

    public CameraOptionHuaWeiNova4e(SurfaceTexture surface, Context mContext) {
        super(surface, mContext);
    }
}
