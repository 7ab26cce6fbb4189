/*
 * Image loader for the banner library that hands any Glide-accepted source to Glide and draws it
 * into the banner's ImageView. Each image is centre-cropped with 3 dp rounded corners. The default
 * picture is shown while loading and again if loading fails.
 */
package com.ixnerel.videos.common.listener;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.utils.UIUtils;
import com.ixnerel.videos.view.widget.CenterCropRoundCornerTransform;
import com.youth.banner.loader.ImageLoader;

public class RoundCornerGlideImageLoad extends ImageLoader {
    @Override
    public void displayImage(final Context context, Object data, final ImageView imageView) {
        // The corner radius is 3 dp converted to pixels for the given context, so corners look the
        // same size on every screen density.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CenterCropRoundCornerTransform(UIUtils.dip2px(context,3))).placeholder(R.drawable.pic_default).error(R.drawable.pic_default);
        Glide.with(context).load(data).apply(requestOptions).into(imageView);
    }
}
