/*
 * Holds a test result's explanation, normal flag, report text and a percent string, each through a
 * getter and setter.
 */
package com.ixnerel.videos.model.bean.bean;

public class OtherTestResult {

    /**
     * explain : 这是一个说明
     * isNormal : 0
     * report : 异常报告
     * getWater : 92%
     */

    private String explain;
    /**
     * Kept as text such as "0", so checks must compare strings.
     */
    private String isNormal;
    private String report;
    /**
     * Includes the percent sign, as in "92%", so parsing it as a number needs the sign stripped
     * first.
     */
    private String getWater;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getIsNormal() {
        return isNormal;
    }

    public void setIsNormal(String isNormal) {
        this.isNormal = isNormal;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public String getGetWater() {
        return getWater;
    }

    public void setGetWater(String getWater) {
        this.getWater = getWater;
    }


}
