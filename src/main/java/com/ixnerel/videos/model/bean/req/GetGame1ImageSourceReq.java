package com.ixnerel.videos.model.bean.req;

/**
 * Request body asking for the images of a training game.
 */
public class GetGame1ImageSourceReq {

    private String gameType;

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }
}
