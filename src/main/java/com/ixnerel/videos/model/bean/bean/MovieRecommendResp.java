/*
 * Declares a list and a long total privately, with no accessors.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

public class MovieRecommendResp {

    private List<MovieBeanDTO> list; // 列表返回集合

    private long totalPage ; //  总条数

}
