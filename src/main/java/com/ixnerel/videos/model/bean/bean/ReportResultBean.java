/*
 * Carries an eye report result: ids for a robot and for each eye, a normal flag per eye, warning
 * and tip text, an overall health flag, an age, a proportion string and the report text. It is
 * Serializable. Its fields are public and also have getters and setters, so callers may read or
 * write either way.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

public class ReportResultBean implements Serializable {
    /**
     * Public fields bypass the setters, so any logic later added to a setter would not run for
     * direct writes such as result.age = 5.
     */
    public int robotId;
    public int rightEyeId;
    public int leftEyeId;

    /**
     * Boolean fields named with an is prefix get the accessors isNormalLeft and setNormalLeft
     * under the JavaBeans pattern, so a mapper that works through accessors sees the property as
     * normalLeft while one that reads fields sees isNormalLeft.
     */
    public boolean isNormalLeft;
    public boolean isNormalRight;

    public String warning;
    public String tips;
    public boolean health;
    public int age;
    public String proportion;
    public String report;

    public int getRobotId() {
        return robotId;
    }

    public void setRobotId(int robotId) {
        this.robotId = robotId;
    }

    public int getRightEyeId() {
        return rightEyeId;
    }

    public void setRightEyeId(int rightEyeId) {
        this.rightEyeId = rightEyeId;
    }

    public int getLeftEyeId() {
        return leftEyeId;
    }

    public void setLeftEyeId(int leftEyeId) {
        this.leftEyeId = leftEyeId;
    }

    public boolean isNormalLeft() {
        return isNormalLeft;
    }

    public void setNormalLeft(boolean normalLeft) {
        isNormalLeft = normalLeft;
    }

    public boolean isNormalRight() {
        return isNormalRight;
    }

    public void setNormalRight(boolean normalRight) {
        isNormalRight = normalRight;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public boolean isHealth() {
        return health;
    }

    public void setHealth(boolean health) {
        this.health = health;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getReport() {
        return report;
    }

    public void setReport(String report) {
        this.report = report;
    }
}
