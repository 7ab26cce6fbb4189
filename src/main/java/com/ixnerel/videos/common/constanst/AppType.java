/*
 * Product type codes carried as strings, with "0" and "1".
 */
package com.ixnerel.videos.common.constanst;

/**
 * 产品类型
 * 0：视力测试 1：科学立体观看
 */
public interface AppType {
    String VISUAL_3D = "1";
    String VISION_TEST = "0";
}
