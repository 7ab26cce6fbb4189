/*
 * Holds one int count, remainRewardTime, with a getter and setter; it is 0 until set.
 */
package com.ixnerel.videos.model.bean.resp;

public class VideoWatchResp {


    /**
     * remainRewardTime : 5
     */

    private int remainRewardTime;

    public int getRemainRewardTime() {
        return remainRewardTime;
    }

    public void setRemainRewardTime(int remainRewardTime) {
        this.remainRewardTime = remainRewardTime;
    }
}
