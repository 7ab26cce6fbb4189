package com.ixnerel.videos.common.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.ixnerel.videos.R;

import java.io.File;

/**
 * Shares through the WeChat app's own share screens (chat or Moments) with the system share
 * intent, without the WeChat SDK. Tells the user when WeChat is not installed.
 */
public class ShareToolUtil {

    private static final String TAG = "ShareToolUtil";
    private static final String SHARE_TO_FRIEND = "com.tencent.mm.ui.tools.ShareImgUI";
    private static final String SHARE_TO_MOMENTS = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    /**
     * Sends content to a WeChat chat: a picture file when {@code isPicture} is true (content is a
     * File), otherwise the content as text.
     */
    public static void shareWechatFriend(Context context, Object content, boolean isPicture) {
        if (!checkWeChat(context) || content == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(PlatformUtil.PACKAGE_WECHAT, SHARE_TO_FRIEND));
        if (isPicture && content instanceof File) {
            Uri uri = uriFor(context, (File) content);
            if (uri == null) {
                return;
            }
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content));
        }
        start(context, intent);
    }

    /**
     * Posts the picture to WeChat Moments with the text as its caption.
     */
    public static void shareWechatMoment(Context context, String text, File picture) {
        if (!checkWeChat(context) || picture == null) {
            return;
        }
        Uri uri = uriFor(context, picture);
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(PlatformUtil.PACKAGE_WECHAT, SHARE_TO_MOMENTS));
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra("Kdescription", text == null ? "" : text);
        intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(context, intent);
    }

    private static boolean checkWeChat(Context context) {
        if (!PlatformUtil.isWeChatAvailable(context)) {
            ToastUtil.showShortTimeMsg(R.string.install_wechat);
            return false;
        }
        return true;
    }

    private static Uri uriFor(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "file not shared by the FileProvider: " + file, e);
                return null;
            }
        }
        return Uri.fromFile(file);
    }

    private static void start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "WeChat share screen not available", e);
        }
    }
}
