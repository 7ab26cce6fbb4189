package com.ixnerel.videos.common.constanst;

/**
 * 广告类型
 * 0:图片  1:文章 2：网页
 */
public interface BannerType {

    /**
     * Codes are numeric strings. Compare them with equals rather than by parsing.
     */
    String PICTURE = "0";
    String ARTICLE = "1";
    String WEB = "2";
}
