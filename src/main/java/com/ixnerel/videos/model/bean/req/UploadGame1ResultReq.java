/*
 * Holds a child id as Integer, a project id as Long, and score, elapsed time, correct count, mean
 * time and game type as strings, each behind a plain getter and setter.
 */
package com.ixnerel.videos.model.bean.req;

public class UploadGame1ResultReq {

    private Integer childrenId;
    /**
     * These measures are strings, so no number format or range is checked; a caller may pass any
     * text, including null.
     */
    private String score;
    private String elapsedTime;
    private String correctNumber;
    private String meanTime;
    /**
     * Boxed Long like the Integer childrenId, so both are null until set.
     */
    private Long projectId;
    private String gameType;//1  2  3

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public Integer getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(Integer childrenId) {
        this.childrenId = childrenId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(String elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public String getCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(String correctNumber) {
        this.correctNumber = correctNumber;
    }

    public String getMeanTime() {
        return meanTime;
    }

    public void setMeanTime(String meanTime) {
        this.meanTime = meanTime;
    }

    public Long getProjectId() {
        return projectId;
    }

    public void setProjectId(Long projectId) {
        this.projectId = projectId;
    }
}
