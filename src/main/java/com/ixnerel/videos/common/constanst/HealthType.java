package com.ixnerel.videos.common.constanst;

/**
 * 健康状态
 * 0：健康 1：患病
 */
public interface HealthType {
    /**
     * Codes are strings, so "0" never equals the integer 0.
     */
    String HEALTH = "0";
    String ILL = "1";
}
