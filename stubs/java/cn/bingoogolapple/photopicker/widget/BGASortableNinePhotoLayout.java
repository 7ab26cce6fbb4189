/*
 * Stand-in for BGA PhotoPicker (cn.bingoogolapple:bga-photopicker; the served 1.1.9 lacks the API
 * the app uses and needs unserved support libraries): the photo grid view type a layout declares
 * and a binding casts to.
 */
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container for picked photos. The app only declares and binds it, so it offers the view
 * constructors alone.
 */
public class BGASortableNinePhotoLayout extends FrameLayout {

    public BGASortableNinePhotoLayout(Context context) {
        super(context);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
