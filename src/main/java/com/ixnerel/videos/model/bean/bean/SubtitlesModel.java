package com.ixnerel.videos.model.bean.bean;

/**
 * One subtitle line of a movie: the player positions where it starts and ends, and its text.
 */
public class SubtitlesModel {

    public int star;
    public int end;
    private String contextC;

    public String getContextC() {
        return contextC;
    }

    public void setContextC(String contextC) {
        this.contextC = contextC;
    }
}
