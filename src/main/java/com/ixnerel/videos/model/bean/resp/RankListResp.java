/*
 * Declares a page count and a list, both private and with no accessors.
 */
package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.RankListBean;

import java.util.List;

public class RankListResp {
    private int totalPage;
    private List<RankListBean> rankList;
}
