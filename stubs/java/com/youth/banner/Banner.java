/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner:banner, not served by any registry here; the
 * served 2.x has another API): the banner view type that a layout declares and a binding casts to.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container for banner images. The app only declares and binds it, so it offers the view
 * constructors alone.
 */
public class Banner extends FrameLayout {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
