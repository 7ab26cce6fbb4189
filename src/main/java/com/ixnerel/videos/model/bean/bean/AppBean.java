/*
 * Carries app update data: a download url, an int version, description text and a mandatory-update
 * flag, through plain getters and setters.
 */
package com.ixnerel.videos.model.bean.bean;

public class AppBean {

    private String url;
    /**
     * A primitive int, so it compares numerically and reads 0 when never set; mandatoryUpDate also
     * reads 0 when unset, so it never holds the forcing value 1 unless that is set.
     */
    private int apkVersion;
    private String versionDesc;
    private int mandatoryUpDate;//1 为强制升级

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getApkVersion() {
        return apkVersion;
    }

    public void setApkVersion(int apkVersion) {
        this.apkVersion = apkVersion;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public int getMandatoryUpDate() {
        return mandatoryUpDate;
    }

    public void setMandatoryUpDate(int mandatoryUpDate) {
        this.mandatoryUpDate = mandatoryUpDate;
    }
}
