package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.MyFireBean;

import java.util.List;

/**
 * Response data: one page of the user's hot values.
 */
public class MyFireResp {

    private List<MyFireBean> list;
    private int totalPage;

    public List<MyFireBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
