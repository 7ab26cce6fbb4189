/*
 * Holds one game round as four strings, each set on its own. Nothing here links the three image
 * URLs to each other or checks that they are present.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * One round of the "only I can see" game: question image, answer images and its score.
 */
public class Game1ImageSourceBean {

    private String problemUrl;
    private String answerUrl;
    private String correctUrl;
    /**
     * Kept as text rather than a number, so a caller that adds up or compares scores must parse it
     * and handle null or non-numeric values itself.
     */
    private String score;

    public String getProblemUrl() {
        return problemUrl;
    }

    public void setProblemUrl(String problemUrl) {
        this.problemUrl = problemUrl;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    public String getCorrectUrl() {
        return correctUrl;
    }

    public void setCorrectUrl(String correctUrl) {
        this.correctUrl = correctUrl;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
