/*
 * Distinct int codes for telling messages apart. Values run 1 to 6, then 120 and 121, then 128 to
 * 131, so no two constants share a value.
 */
package com.ixnerel.videos.common.constanst;

public interface HandlerCode {
    int SPLASH_DELAY_CODE = 1;
    int FULL_SCREEN = 2;
    int PROGRESS_BAR = 3;
    int SCREEN_LANDSCAPE = 4;
    int SCREEN_PORTRAIT = 5;
    int NET_CHECK_TIME = 6;
    int NET_VIDEO_CHECK_TIME = 120;
    int BOTTOM_VISIBLE = 121;
    /**
     * 开始抽奖
     */
    int START_LUCK_DRAW = 128;
    /**
     * 生成结果
     */
    int GENERATE_RESULT = 129;
    /**
     * 结束抽奖
     */
    int FINISH_DRAW = 130;
    /**
     * 实际播放视频的时长
     */
    int ACTUAL_PLAY_VIDEO_TIME = 131;
}
