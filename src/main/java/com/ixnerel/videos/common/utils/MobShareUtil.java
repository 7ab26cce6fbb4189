/*
 * Shares content through a ShareSDK Platform supplied by the caller. Each method fills a
 * Platform.ShareParams, attaches a listener that shows a short toast on success, failure or
 * cancellation, and then calls share. The two webpage methods differ only in where the thumbnail
 * comes from: a remote image URL, or the app's launcher icon decoded from resources. The image
 * method sends a Bitmap alone. The listener is attached before share is called, so the callbacks
 * are in place when the result comes back.
 */
package com.ixnerel.videos.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;

import java.util.HashMap;

public class MobShareUtil {

    /**
     * 微信视频分享
     */
    public static void shareVideoToWeChatContent(String shareUrl, String shareImgUrl, String shareTitle, String introduce, Platform platformType) {
        // Builds a webpage card from the title, text, thumbnail URL and link. SHARE_WEBPAGE tells
        // the platform to present these as a link card rather than a bare image.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareTitle);
        sp.setText(introduce);
        sp.setImageUrl(shareImgUrl);
        sp.setUrl(shareUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // Message strings are resolved through App.getInstance(), so the listener needs no Context
        // from the caller.
        platformType.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.share_suc));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // The Throwable and the int code are not used; the user sees only the generic
                // failure string.
                ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.share_fail));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.share_cancel));
            }
        });
        // Starts the share. The outcome arrives later through the listener set above, not as a
        // return value.
        platformType.share(sp);
    }

    /**
     * 微信分享链接
     */
    public static void shareContentToWeChat(String shareUrl, String shareTitle, String introduce, Platform platformType, Context context) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareTitle);
        sp.setText(introduce);
        // The thumbnail is always the launcher icon, decoded from resources on each call; the
        // context parameter exists only for this lookup.
        sp.setImageData(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        sp.setUrl(shareUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The listener is the same as in the other two methods, so a change to the toast messages
        // must be made in all three places.
        platformType.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.share_suc));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.share_fail));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.share_cancel));
            }
        });
        // The result is reported only through the toasts above; the method itself returns nothing.
        platformType.share(sp);
    }

    /**
     * bitmap分享
     */
    public static void shareImgToWeChat(Bitmap bitmap, Platform platformType) {
        // A null bitmap returns silently: no share starts and no toast appears.
        if (bitmap == null) return;
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setImageData(bitmap);
        // Only image data is set. No title, text or URL goes with a SHARE_IMAGE share.
        sp.setShareType(Platform.SHARE_IMAGE);
        platformType.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.share_suc));
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.share_fail));
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.share_cancel));
            }
        });
        // The same Platform instance receives this listener, replacing none of the share
        // parameters used by the other methods.
        platformType.share(sp);
    }
}
