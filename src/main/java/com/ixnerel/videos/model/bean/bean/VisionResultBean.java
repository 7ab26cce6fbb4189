/*
 * Holds the server's reading as eleven string properties with no logic; each getter returns what
 * its setter last stored, or null before that.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * The server's reading of a vision test: scores, explanations and colours.
 */
public class VisionResultBean {
    /**
     * allMeanTime is a string, so any arithmetic on it needs parsing by the caller.
     */
    private String allMeanTime;
    /**
     * normal, interpretation, explain and beatExplain are separate texts, and setting one never
     * changes another.
     */
    private String normal;
    private String interpretation;
    private String explain;
    private String beatExplain;
    /**
     * maxColor, minColor and warningColor are kept as strings; nothing here checks their format,
     * so turning them into colours, and handling a bad value, is left to the caller.
     */
    private String maxColor;
    private String minColor;
    private String warningColor;
    /**
     * z, g and f are stored and returned unchanged, each null until set.
     */
    private String z;
    private String g;
    private String f;

    public String getAllMeanTime() {
        return allMeanTime;
    }

    public void setAllMeanTime(String allMeanTime) {
        this.allMeanTime = allMeanTime;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getInterpretation() {
        return interpretation;
    }

    public void setInterpretation(String interpretation) {
        this.interpretation = interpretation;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getBeatExplain() {
        return beatExplain;
    }

    public void setBeatExplain(String beatExplain) {
        this.beatExplain = beatExplain;
    }

    public String getMaxColor() {
        return maxColor;
    }

    public void setMaxColor(String maxColor) {
        this.maxColor = maxColor;
    }

    public String getMinColor() {
        return minColor;
    }

    public void setMinColor(String minColor) {
        this.minColor = minColor;
    }

    public String getWarningColor() {
        return warningColor;
    }

    public void setWarningColor(String warningColor) {
        this.warningColor = warningColor;
    }

    public String getZ() {
        return z;
    }

    public void setZ(String z) {
        this.z = z;
    }

    public String getG() {
        return g;
    }

    public void setG(String g) {
        this.g = g;
    }

    public String getF() {
        return f;
    }

    public void setF(String f) {
        this.f = f;
    }
}
