/*
 * Static helpers for views, with no state of their own. They cover pixel sizes and screen metrics,
 * keyboard and window settings, popup measuring, Base64 or URL head pictures loaded through Glide,
 * and a looping translate animation. runOnUiThread is the thread bridge: it runs code directly on
 * the main thread and posts it to App's main handler from any other thread, which lets helpers
 * such as the toast ones be called from background work. The two round-head loaders share
 * headOptions, so both crop to a circle and fall back to the same default head drawable.
 */
package com.ixnerel.videos.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.model.bean.bean.CoordinateBean;

/**
 * Screen, keyboard, thread and picture helpers for the views.
 */
public class UIUtils {

    public static int dip2px(Context context, float dp) {
        return DimenUtil.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Runs on the main thread: at once when already there, otherwise posted.
     */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread. There the runnable
        // runs at once, before the caller's next line, whereas a posted runnable runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            App.getMainHandler().post(runnable);
        }
    }

    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the keyboard for the view that has the focus.
     */
    public static void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) App.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * The measure spec a popup's content is measured with: its fixed size exactly, or unbounded
     * for wrap_content.
     */
    public static int makeDropDownMeasureSpec(int measureSpec) {
        // A size of WRAP_CONTENT measures unbounded, so the content takes its own size. Any other
        // value is taken as an exact size, and getSize keeps only its size bits.
        int mode = measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT
                ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * Screen brightness of this window, 0 to 255.
     */
    public static void setLight(Context context, int brightness) {
        // The context must be an Activity; any other context fails this cast with a
        // ClassCastException.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The window takes brightness as a fraction from 0 to 1, so 255 gives 1.0 and 128 gives
        // about 0.502.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * A head picture stored as Base64 (with or without a data: prefix) rather than a URL.
     */
    public static boolean isBase64Img(String img) {
        // Null or empty gives false. Any other text counts as Base64 unless it starts with "http",
        // which also rules out "https" URLs.
        return !TextUtils.isEmpty(img) && !img.startsWith("http");
    }

    public static Bitmap setHeadImage(String base64) {
        // "data:image/png;base64,AAAA" keeps only "AAAA". Without a comma, indexOf gives -1, so
        // substring(0) keeps the whole string. A null argument throws, invalid Base64 makes decode
        // throw, and bytes that are no image make decodeByteArray return null.
        String data = base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static void glideLoadRoundHeadPic(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(headOptions()).into(imageView);
    }

    public static void glideLoadRoundHeadPic(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).apply(headOptions()).into(imageView);
    }

    public static void showImageRoundCorner(Context context, ImageView imageView, String url, int radius) {
        // Glide's RoundedCorners rejects a radius of 0 or less, so a radius of 0 is raised to 1.
        // CenterCrop runs first so the corners are cut from the filled frame.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }

    /**
     * Loads the picture as the view's background, stretched over it.
     */
    public static void loadNormalPicAsBackground(Context context, String url, final ImageView imageView) {
        // A CustomTarget is not sized by the view, so Glide loads the picture at its original
        // size. Setting it as the background, not the image, lets it stretch over the view.
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setBackground(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide may reuse the drawable once the load is cleared, so the view must drop it.
                // No placeholder is set, so this sets a null background.
                imageView.setBackground(placeholder);
            }
        });
    }

    /**
     * Moves the view back and forth by the bean's x and y, as fractions of its own size.
     */
    public static void translateAnimation(ImageView imageView, CoordinateBean coordinate) {
        // Offsets are fractions of the view's own size: an x of 0.1 moves the view right by a
        // tenth of its width, and 0 keeps that axis still.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, coordinate.getX(),
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, coordinate.getY());
        animation.setDuration(800);
        // Each leg takes 800 ms, and REVERSE brings the view back on every other repeat. INFINITE
        // keeps it running until the view's animation is cleared or replaced.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        imageView.startAnimation(animation);
    }

    /**
     * Each call builds new options, so the placeholder and the error picture are both the default
     * head.
     */
    private static RequestOptions headOptions() {
        return new RequestOptions()
                .placeholder(R.drawable.head_default)
                .error(R.drawable.head_default)
                .transform(new CircleCrop());
    }
}
