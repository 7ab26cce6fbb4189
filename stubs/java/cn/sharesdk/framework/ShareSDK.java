/*
 * Stand-in for Mob's ShareSDK (cn.sharesdk, delivered by Mob's Gradle plugin only): the share
 * platforms by name. Sharing goes through the WeChat app, a host that isn't here.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
