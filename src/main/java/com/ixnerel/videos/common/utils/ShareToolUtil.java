package com.ixnerel.videos.common.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.File;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares to WeChat (a chat or Moments) through ShareSDK, as MobShareUtil does; its listener tells
 * the user how the share went.
 */
public class ShareToolUtil {

    /**
     * Sends content to a WeChat chat: a picture file when {@code isPicture} is true (content is a
     * File), otherwise the content as the text of a link share.
     */
    public static void shareWechatFriend(Context context, Object content, boolean isPicture) {
        share(context, ShareSDK.getPlatform(Wechat.NAME), isPicture ? content : null, isPicture ? null : String.valueOf(content));
    }

    /**
     * Posts the picture to WeChat Moments.
     */
    public static void shareWechatMoment(Context context, String text, File picture) {
        share(context, ShareSDK.getPlatform(WechatMoments.NAME), picture, text);
    }

    private static void share(Context context, Platform platform, Object picture, String text) {
        if (picture instanceof File) {
            MobShareUtil.shareImgToWeChat(BitmapFactory.decodeFile(((File) picture).getPath()), platform);
        } else if (text != null) {
            MobShareUtil.shareContentToWeChat(null, "", text, platform, context);
        }
    }
}
