/*
 * Groups two task lists, a diamond total and a time value, each with a plain getter and setter.
 * Getters return the stored references, so a caller's changes to a list show through.
 */
package com.ixnerel.videos.model.bean.resp;

import com.ixnerel.videos.model.bean.bean.BaseWelfareCenterTaskBean;
import com.ixnerel.videos.model.bean.bean.SnatchTasksBean;

import java.math.BigDecimal;
import java.util.List;

public class WelfareCenterTaskResp {

    private List<BaseWelfareCenterTaskBean> dailyTasks;
    private List<SnatchTasksBean> snatchTasks;
    /**
     * BigDecimal keeps the total exact. Compare it with compareTo, since equals also checks scale,
     * so 1.0 and 1.00 are not equal.
     */
    private BigDecimal totalDiamond;
    /**
     * A plain long; this class does not fix its unit.
     */
    private long time;

    public List<BaseWelfareCenterTaskBean> getDailyTasks() {
        return dailyTasks;
    }

    public void setDailyTasks(List<BaseWelfareCenterTaskBean> dailyTasks) {
        this.dailyTasks = dailyTasks;
    }

    public List<SnatchTasksBean> getSnatchTasks() {
        return snatchTasks;
    }

    public void setSnatchTasks(List<SnatchTasksBean> snatchTasks) {
        this.snatchTasks = snatchTasks;
    }

    public BigDecimal getTotalDiamond() {
        return totalDiamond;
    }

    public void setTotalDiamond(BigDecimal totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
