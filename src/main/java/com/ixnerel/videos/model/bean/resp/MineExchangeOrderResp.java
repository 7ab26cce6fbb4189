package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.MineExchangeOrderBean;

import java.util.List;

/**
 * Response data: one page of the user's exchange orders.
 */
public class MineExchangeOrderResp {

    private List<MineExchangeOrderBean> list;
    private int totalPage;

    public List<MineExchangeOrderBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
