/*
 * Extends the test calls with release, misjudge, sound, visibility, speech listening, level and
 * upload operations for a vision test.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.bean.VisionData;

public interface VisionTestPresenter extends BaseTestPresenter {

    void releaseDownOrUp();
    /**
     *  处理误判
     */
    void misjudge();
    /**
      * 播放 >b<声音
      */
    void playBVoice();

    /**
     * 默认隐藏字符
     */
    void setEVisible(boolean visible);

    /**
     * Pairs with stopXunFeiListening below.
     */
    void startXunFeiListening();

    void stopXunFeiListening();
    /**
     * 设置当前关卡
     */
    int setCurrentLevelIndex(int currentLevelIndex);

    void uploadVisionData(VisionData visionData);
    void resetTestCount();
}
