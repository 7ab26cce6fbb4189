package com.ixnerel.videos.common.constanst;

/**
 * 渠道vip类型
 * 0：移动 1：电信 2：其他
 */
public interface ChannelVipType {
    /**
     * "2" covers every carrier other than mobile and telecom.
     */
    String CHINA_MOBILE = "0";
    String CHINA_NET = "1";
    String OTHER = "2";
}
