package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.GameResult;

/**
 * EventBus event posted when a game result was loaded.
 */
public class EventGameResultSuccess {

    private GameResult result;

    public GameResult getResult() {
        return result;
    }

    public void setResult(GameResult result) {
        this.result = result;
    }
}
