/*
 * Bundles a child id and a plan id with left and right glass readings as ints, four parent glass
 * readings as strings, sex, birthday and two 0/1 flags, each behind a plain getter and setter.
 * Primitive fields read as 0 when never set, so a missing value cannot be told apart from a real
 * zero, while the string fields read as null instead.
 */
package com.ixnerel.videos.model.bean.req;

public class ResetTrainPlanReq {

    private int childrenId;
    private int leftGlass;
    private int rightGlass;
    /**
     * Sex and birthday are free-form strings; this class enforces no format on either.
     */
    private String sex;
    private String birthday;
    //0否 1是
    private int glasseshistory;
    //0否 1是
    private int glasses;

    /**
     * Declared long while childrenId is int, so a plan id above 2147483647 fits here but a child
     * id of that size would not.
     */
    private long trainingPlanId;

    public long getTrainingPlanId() {
        return trainingPlanId;
    }

    public void setTrainingPlanId(long trainingPlanId) {
        this.trainingPlanId = trainingPlanId;
    }

    public int getChildrenId() {
        return childrenId;
    }

    public void setChildrenId(int childrenId) {
        this.childrenId = childrenId;
    }

    /**
     * Parent readings are strings, unlike the child's int leftGlass and rightGlass, so fractional
     * or blank values pass through unconverted.
     */
    private String motherRightGlass;
    private String motherLeftGlass;

    private String fatherLeftGlass;
    private String fatherRightGlass;

    public String getMotherRightGlass() {
        return motherRightGlass;
    }

    public void setMotherRightGlass(String motherRightGlass) {
        this.motherRightGlass = motherRightGlass;
    }

    public String getMotherLeftGlass() {
        return motherLeftGlass;
    }

    public void setMotherLeftGlass(String motherLeftGlass) {
        this.motherLeftGlass = motherLeftGlass;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFatherLeftGlass() {
        return fatherLeftGlass;
    }

    public void setFatherLeftGlass(String fatherLeftGlass) {
        this.fatherLeftGlass = fatherLeftGlass;
    }

    public String getFatherRightGlass() {
        return fatherRightGlass;
    }

    public void setFatherRightGlass(String fatherRightGlass) {
        this.fatherRightGlass = fatherRightGlass;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getLeftGlass() {
        return leftGlass;
    }

    public void setLeftGlass(int leftGlass) {
        this.leftGlass = leftGlass;
    }

    public int getRightGlass() {
        return rightGlass;
    }

    public void setRightGlass(int rightGlass) {
        this.rightGlass = rightGlass;
    }

    public int getGlasseshistory() {
        return glasseshistory;
    }

    public void setGlasseshistory(int glasseshistory) {
        this.glasseshistory = glasseshistory;
    }

    public int getGlasses() {
        return glasses;
    }

    public void setGlasses(int glasses) {
        this.glasses = glasses;
    }
}
