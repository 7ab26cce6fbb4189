package com.ixnerel.videos.common.constanst;

/**
 * 游戏的类型
 * 0：转盘 1：图片
 */
public interface GameType {
    /**
     * PICTURE is "1" here but "0" in BannerType, so keep the two sets apart.
     */
    String TURNTABLE = "0";
    String PICTURE = "1";
}
