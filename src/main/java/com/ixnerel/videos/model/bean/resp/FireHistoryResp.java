/*
 * Pairs a total value with a list of FireHistoryBean entries. The total is kept as a String, not a
 * number. The getter returns the stored list itself, so callers share it.
 */
package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.FireHistoryBean;

import java.util.List;

public class FireHistoryResp {


    /**
     * totalHotValue : 30
     * list : [{"day":"10月12","gainTime":"14:53","gainHotValue":"10"},{"day":"10月13","gainTime":"03:41","gainHotValue":"20"}]
     */

    private String totalHotValue;
    /**
     * Null until set, so a reader has to allow for a missing list.
     */
    private List<FireHistoryBean> list;

    public String getTotalHotValue() {
        return totalHotValue;
    }

    public void setTotalHotValue(String totalHotValue) {
        this.totalHotValue = totalHotValue;
    }

    public List<FireHistoryBean> getList() {
        return list;
    }

    public void setList(List<FireHistoryBean> list) {
        this.list = list;
    }

}
