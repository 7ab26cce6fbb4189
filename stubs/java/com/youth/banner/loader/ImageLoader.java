/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner:banner, not served by any registry here; the
 * served 2.x has no loader package): the image loader a banner uses for its pages.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (a URL, resource id, file... as the subclass supports) into an
 * ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
