package com.ixnerel.videos.common.constanst;

/**
 * 分类类型
 * 0：活动 1：网页 2：视频
 */
public interface ClassifyType {
    /**
     * WEB is "1" here but "2" in BannerType, so keep these codes apart.
     */
    String ACTIVITY = "0";
    String WEB = "1";
    String VIDEO = "2";
}
