package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.GameListBean;

import java.util.List;

/**
 * EventBus event posted when the training game list was loaded.
 */
public class EventGameListSuccess {

    private List<GameListBean> gameListBeans;

    public List<GameListBean> getGameListBeans() {
        return gameListBeans;
    }

    public void setGameListBeans(List<GameListBean> gameListBeans) {
        this.gameListBeans = gameListBeans;
    }
}
