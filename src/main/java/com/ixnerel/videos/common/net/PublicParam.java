/*
 * Key names for the common parameters sent with requests, such as environment, OS, versions, date
 * and login identity.
 */
package com.ixnerel.videos.common.net;

public interface PublicParam {
    String EVN = "evn";
    String OS = "os";
    String OS_VER = "osVer";
    String APP_VER = "appVer";
    String DATE = "date";
    String UID = "uid";
    String LOGIN_KEY = "loginKey";
}
