package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.PrizeBean;

import java.util.List;

/**
 * Response data of the lucky draw: its prizes and the cost text.
 */
public class LuckyDrawPrizeResp {

    private List<PrizeBean> list;
    private String text;

    public List<PrizeBean> getList() {
        return list;
    }

    public String getText() {
        return text;
    }
}
