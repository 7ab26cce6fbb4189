/*
 * Holds the child, user, game type and the correctNumber count for one game; each field has a
 * getter and setter, and none is validated.
 */
package com.ixnerel.videos.model.bean.req;

/**
 * Request body fetching the result of a training game.
 */
public class GameResultReq {

    private String childrenId;
    /**
     * Primitive int, so a value that was never set reads 0 and cannot be told apart from a real
     * count of zero.
     */
    private int correctNumber;
    private String gameType;
    private String userId;

    public String getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(String childrenId) {
        this.childrenId = childrenId;
    }

    public int getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(int correctNumber) {
        this.correctNumber = correctNumber;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
