package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.UserRecycleHistoryBean;

import java.util.List;

/**
 * Response data: one page of the user's recycle history.
 */
public class UserRecycleHistoryResp {

    private List<UserRecycleHistoryBean> list;
    private long totalPage;

    public List<UserRecycleHistoryBean> getList() {
        return list;
    }

    public long getTotalPage() {
        return totalPage;
    }
}
