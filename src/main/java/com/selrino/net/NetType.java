/*
 * Network kinds; AUTO is the annotation default, NONE means no network.
 */
package com.selrino.net;

/**
 * 网络类型枚举
 */

public enum  NetType {
    AUTO,
    WIFI,
    CMNET,
    CMWAP,
    NONE//无网络
}
