/*
 * Stand-in for ShareSDK's WeChat friends platform (cn.sharesdk, not served here): its name.
 */
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
