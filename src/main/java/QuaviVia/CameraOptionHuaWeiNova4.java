package QuaviVia;

import android.content.Context;
import android.graphics.SurfaceTexture;

/**
 * Camera options of the Huawei Nova4. Its own device constants are not in this code, so it runs
 * with those of the Huawei RongYaoV20.
 */
public class CameraOptionHuaWeiNova4 extends CameraOptionHuaWeiRongYaoV20 {

    public CameraOptionHuaWeiNova4(Context mContext) {
        super(mContext);
    }

    public CameraOptionHuaWeiNova4(SurfaceTexture surface, Context mContext) {
        super(surface, mContext);
    }
}
