/*
 * Callbacks for a video-watch reward screen: the sign-in reward list, signing in, the watch-reward
 * data and claiming a reward amount. The sign-in methods have the same signatures as those in
 * SignInView, so a class that implements both interfaces writes each of these methods only once.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.resp.UserSignInResp;
import com.ixnerel.videos.model.bean.resp.VideoRewardAmountBean;
import com.ixnerel.videos.model.bean.resp.VideoWatchResp;

public interface VideoWatchView {

    /**
     * 签到视频奖励列表请求成功
     */
    void onRequestUserSignInSuc(UserSignInResp data);

    /**
     * 签到视频奖励列表请求失败
     */
    void onRequestUserSignInFail(String message);

    /**
     * 签到失败
     * @param message
     */
    void signFail(String message);

    /**
     * 签到成功
     */
    void signSuccess(String message);

    /**
     * 请求视频完看奖励成功
     * @param data
     */
    void onRequestVideoRewardSuc(VideoWatchResp data);

    /**
     * 请求视频完看奖励失败
     * @param message
     */
    void onRequestVideoRewardFail(String message);

    /**
     * 请求完看视频奖励成功
     * @param data
     */
    void onRequestGetVideoRewardSuc(VideoRewardAmountBean data);

    /**
     * 请求完看视频奖励失败
     * @param message
     */
    void onRequestGetVideoRewardFail(String message);
}
