/*
 * Describes one game entry as four independent strings. None of the setters checks its value.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A training game of the game list ({@code type} "1" or "0" picks how it opens).
 */
public class GameListBean {

    private String gameName;
    private String gameTitle;
    private String gameUrl;
    /**
     * Compared as text, and per the class comment only "1" and "0" carry meaning. The setter
     * stores any other value, including null, unchanged.
     */
    private String type;

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
