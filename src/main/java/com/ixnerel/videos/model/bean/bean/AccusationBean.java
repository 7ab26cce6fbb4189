package com.ixnerel.videos.model.bean.bean;

/**
 * One report reason that a user can pick when reporting a video.
 */
public class AccusationBean {

    private int id;
    private String reportName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }
}
