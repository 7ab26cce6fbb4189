/*
 * Declares video reward, watch time update and sign-in calls; the rewards and the update are keyed
 * by video id.
 */
package com.ixnerel.videos.presenter;

public interface VideoWatchPresenter {
    void requestGetVideoReward(String videoId, int type); //请求视频奖励
    void requestUpdateWatchVideoTime(long startLookTime,String videoId, long lookLong,String Type); //更新视频观看时间
    void requestWatchVideoReward(String videoId, int type); //看视频领取 (传入 videoId)
    void canSignIn();
    void signIn(String id);
}
