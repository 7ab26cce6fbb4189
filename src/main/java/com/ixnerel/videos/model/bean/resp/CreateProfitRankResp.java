package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.CreateProfitRankBean;

import java.util.List;

/**
 * Response data: one page of the creation profit ranking.
 */
public class CreateProfitRankResp {

    private List<CreateProfitRankBean> list;
    private long totalPage;

    public List<CreateProfitRankBean> getList() {
        return list;
    }

    public long getTotalPage() {
        return totalPage;
    }
}
