/*
 * Wraps Glide calls that load an image source into an ImageView, with overloads for a Context, an
 * Activity or a Fragment and optional placeholder and error resource ids. Several overloads, one
 * of them for a Fragment, funnel into displayImageView, which takes the source as a String and
 * sets DiskCacheStrategy.ALL. The rest build their own Glide request. The loadCircleImgae family
 * adds CropCircleTransformation as the bitmap transform, and base64ToBitmap decodes a Base64
 * string without Glide.
 */
package com.ixnerel.videos.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.ixnerel.videos.common.utils.transformations.CropCircleTransformation;

import java.io.File;

/**
 * <img>图片工具类<img>
 * Glide封装图片加载
 *
 */
public class ImageLoaderUtils {

    public static void loadLocalImage(Context cxt, String localPath, ImageView targetView, int defaultImg) {
        // localPath must be non-null, since it is wrapped in a File; the same resource id shows
        // while loading and on failure.
        Glide.with(cxt).load(Uri.fromFile(new File(localPath)))
                .apply(new RequestOptions().placeholder(defaultImg)
                        .error(defaultImg))
                .into(targetView);
    }

    public static void loadImage(Context mContext, ImageView imageView, Object string) {
        // String.valueOf turns a null source into the text null, and -1 is passed as both the
        // placeholder and the error resource id.
        displayImageView(mContext, imageView, String.valueOf(string), -1);
    }

    public static void loadImage(Activity mContext, ImageView imageView, Object string) {
        // Glide.with on an Activity binds the request to that Activity's lifecycle; no placeholder
        // or cache strategy is set here.
        Glide.with(mContext).load(string).into(imageView);
    }

    public static void loadImage(Fragment mContext, ImageView imageView, Object string) {
        Glide.with(mContext).load(string).into(imageView);
    }

    public static void loadImage(Context mContext, ImageView imageView, Object string, int rec) {
        // The cast throws ClassCastException when the source is not a String, such as a File or
        // resource id; a null source passes the cast.
        displayImageView(mContext, imageView, (String) string, rec);
    }

    public static void loadImage(Context mContext, ImageView imageView, String url, int rec) {
        displayImageView(mContext, imageView, url, rec);
    }

    public static void loadImage(Activity mContext, ImageView imageView, Object string, int rec) {
        displayImageView(mContext, imageView, (String) string, rec);
    }

    public static void loadImage(Activity mContext, ImageView imageView, String url, int rec) {
        displayImageView(mContext, imageView, url, rec);
    }

    public static void loadImage(Fragment mContext, ImageView imageView, Object string, int rec) {
        // Unlike the Context and Activity overloads that take rec, this one loads the Object as
        // is, without the String cast or DiskCacheStrategy.ALL.
        Glide.with(mContext).load(string).apply(new RequestOptions().placeholder(rec)
                .error(rec)).into(imageView);
    }

    public static void loadImage(Context mContext, ImageView imageView, Object string, int err, int rec) {
        // err is the placeholder while loading and rec the image on failure; the circle variants
        // that take both ids use the same order.
        Glide.with(mContext).load(string)
                .apply(new RequestOptions().placeholder(err)
                        .error(rec))
                .into(imageView);
    }

    public static void loadImage(Activity mContext, ImageView imageView, Object string, int err, int rec) {
        // Only err reaches displayImageView, where it serves as both placeholder and error image.
        displayImageView(mContext, imageView, String.valueOf(string), err);
    }

    public static void loadImage(Fragment mContext, ImageView imageView, String string, int err, int rec) {
        // getContext() is null while the fragment is not attached, so the fragment must be
        // attached when this runs.
        displayImageView(mContext.getContext(), imageView, string, err);
    }

    public static void loadCircleImgae(Context context, ImageView imageView, Object string) {
        // Glide applies CropCircleTransformation to the decoded bitmap before it reaches the view;
        // this form sets no placeholder or error image.
        Glide.with(context).load(string).apply(RequestOptions
                .bitmapTransform(new CropCircleTransformation())).into(imageView);
    }

    public static void loadCircleImgae(Activity context, ImageView imageView, Object string) {
        Glide.with(context).load(string).apply(RequestOptions
                .bitmapTransform(new CropCircleTransformation())).into(imageView);
    }

    public static void loadCircleImgae(Fragment context, ImageView imageView, Object string) {
        Glide.with(context).load(string).apply(RequestOptions
                .bitmapTransform(new CropCircleTransformation())).into(imageView);
    }


    public static void loadCircleImgae(Context context, ImageView imageView, Object string, int rec) {
        // rec shows while loading and on failure; Glide does not pass placeholder or error
        // drawables through the transformation.
        Glide.with(context).load(string).apply(RequestOptions
                .bitmapTransform(new CropCircleTransformation()).placeholder(rec).error(rec)).into(imageView);
    }

    public static void loadCircleImgae(Activity context, ImageView imageView, Object string, int rec) {
        Glide.with(context).load(string).apply(RequestOptions
                .bitmapTransform(new CropCircleTransformation()).placeholder(rec).error(rec)).into(imageView);
    }

    public static void loadCircleImgae(Fragment context, ImageView imageView, Object string, int rec) {
        Glide.with(context).load(string).apply(RequestOptions
                .bitmapTransform(new CropCircleTransformation()).placeholder(rec).error(rec)).into(imageView);
    }


    public static void loadCircleImgae(Context context, ImageView imageView, Object string, int err, int rec) {
        Glide.with(context).load(string).apply(RequestOptions
                .bitmapTransform(new CropCircleTransformation()).placeholder(err).error(rec)).into(imageView);
    }

    public static void loadCircleImgae(Activity context, ImageView imageView, Object string, int err, int rec) {
        Glide.with(context).load(string).apply(RequestOptions
                .bitmapTransform(new CropCircleTransformation()).placeholder(err).error(rec)).into(imageView);
    }

    public static void loadCircleImgae(Fragment context, ImageView imageView, Object string, int err, int rec) {
        Glide.with(context).load(string).apply(RequestOptions
                .bitmapTransform(new CropCircleTransformation()).placeholder(err).error(rec)).into(imageView);
    }


    /**
     * 加载GIF图片
     *
     * @param context
     * @param gifResId
     * @param imageView
     */
    public static void loadGifImage(Context context, int gifResId, ImageView imageView) {
        // asGif makes the request decode to a GifDrawable, so a resource that is not a GIF goes to
        // the failure path; RESOURCE caches the decoded result rather than the raw data.
        Glide.with(context).asGif().apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).load(gifResId).into(imageView);
    }

    public static void loadLocalFile(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    /**
     * 将base64转换成bitmap图片
     *
     * @param base64Str
     * @return
     */
    public static Bitmap base64ToBitmap(String base64Str) {
        Bitmap bitmap = null;
        try {
            // Malformed Base64 throws IllegalArgumentException, which the catch turns into a null
            // result.
            byte[] bitmapArray = Base64.decode(base64Str, Base64.DEFAULT);
            // decodeByteArray returns null without throwing when the bytes are not a decodable
            // image, so callers must check for null either way.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 通过Glide 显示图片,缓存所有数据,加载中和加载失败时显示默认图片
     *
     * @param context
     * @param imageUrl
     * @param defaultResourceId
     */
    public static void displayImageView(Context context, final ImageView imageView, String imageUrl, int defaultResourceId) {
        // DiskCacheStrategy.ALL lets Glide cache both fetched data and decoded results on disk;
        // the next line adds placeholder and error to this same builder.
        RequestBuilder requests = Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL);
        requests.apply(new RequestOptions().placeholder(defaultResourceId).error(defaultResourceId)).into(imageView);
    }


    /**
     * 通常用于Glide加载图片时,需要添加referer
     * 如服务器本身图片会在其他域下load,需要带上referer验证的时候就需要addHeader
     *
     * @param url
     * @return
     */
    private static GlideUrl buildGlideUrl(String url) {
        // A null or empty url gives null rather than a GlideUrl, so a caller must check before
        // passing the result to load.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // LazyHeaders attaches a fixed Referer value to each request for this url; the header does
        // not depend on url.
        return new GlideUrl(url, new LazyHeaders.Builder()
                .addHeader("Referer", "images.example")
                .build());
    }
}
