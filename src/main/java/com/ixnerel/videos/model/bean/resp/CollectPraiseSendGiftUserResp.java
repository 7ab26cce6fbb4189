package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.CollectPraiseSendGiftUserBean;

import java.util.List;

/**
 * Response data: one page of the users who joined a collect-praise-send-gift activity.
 */
public class CollectPraiseSendGiftUserResp {

    private List<CollectPraiseSendGiftUserBean> list;
    private int totalPage;

    public List<CollectPraiseSendGiftUserBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
