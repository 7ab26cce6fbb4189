/*
 * Mutable holder for one child profile, read and written only through getters and setters with no
 * validation or derived values. Fields mix String, int, double and boxed Long, so unset values
 * read as null, 0, 0.0 or null respectively, and callers must handle each kind. It is Serializable
 * with no serialVersionUID, so the stream version is computed from the field layout and any field
 * change breaks reading of previously serialized instances.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * A child profile of the user: personal data, school, glasses and the latest vision and eye test results.
 */
public class Children implements Serializable {

    /**
     * The child's own id is an int while the owner's userId below is a String, so the two cannot
     * be compared without conversion.
     */
    private int id;
    private String userId;
    private String nickName;
    /**
     * Kept as free text; nothing here limits it to a set of values.
     */
    private String sex;
    /**
     * Stored as raw text and never parsed here, so age or date checks must parse it first.
     */
    private String birthday;
    private String photo;
    private String phone;
    /**
     * Height and weight are strings, so any arithmetic on them needs parsing and must allow for
     * null or non-numeric text.
     */
    private String height;
    private String weight;
    /**
     * school, schoolName and schoolClassId are set independently; setting one leaves the others
     * unchanged.
     */
    private String school;
    private String schoolName;
    /**
     * Boxed Long, so it stays null until set.
     */
    private Long schoolClassId;
    private String grade;
    /**
     * A String rather than a boolean, so checks on it compare text.
     */
    private String isClass;
    private String title;
    /**
     * glasses and the two per-eye glass fields are primitive ints, so an unset value reads 0.
     */
    private int glasses;
    private int leftGlass;
    private int rightGlass;
    /**
     * The parents' glass fields are strings while the child's are ints, so copying a value between
     * them needs a conversion.
     */
    private String fatherLeftGlass;
    private String fatherRightGlass;
    private String motherLeftGlass;
    private String motherRightGlass;
    /**
     * Refraction, sanguang and zhoujing come as left/right string pairs; each eye is set
     * separately.
     */
    private String leftRefraction;
    private String rightRefraction;
    private String leftSanguang;
    private String rightSanguang;
    private String leftZhoujing;
    private String rightZhoujing;
    /**
     * Vision values are doubles and read 0.0 when unset, so a measured 0.0 and a missing value
     * look the same.
     */
    private double leftVisionData;
    private double rightVisionData;
    private double twoEyeVisionJin;
    /**
     * This sanguang is separate from the per-eye pair above; setting one never updates the others.
     */
    private String sanguang;
    private String sejue;
    private String liti;
    private String ronghe;
    private String z;
    private String g;
    private String f;
    /**
     * Both timestamps are raw strings; the class never sets or compares them itself.
     */
    private String createTime;
    private String updateTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Returns the boxed value; assigning it to a long throws NullPointerException when it was
     * never set.
     */
    public Long getSchoolClassId() {
        return schoolClassId;
    }

    public void setSchoolClassId(Long schoolClassId) {
        this.schoolClassId = schoolClassId;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getIsClass() {
        return isClass;
    }

    public void setIsClass(String isClass) {
        this.isClass = isClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getGlasses() {
        return glasses;
    }

    /**
     * Stores any int; no range is enforced.
     */
    public void setGlasses(int glasses) {
        this.glasses = glasses;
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

    public String getMotherLeftGlass() {
        return motherLeftGlass;
    }

    public void setMotherLeftGlass(String motherLeftGlass) {
        this.motherLeftGlass = motherLeftGlass;
    }

    public String getMotherRightGlass() {
        return motherRightGlass;
    }

    public void setMotherRightGlass(String motherRightGlass) {
        this.motherRightGlass = motherRightGlass;
    }

    public String getLeftRefraction() {
        return leftRefraction;
    }

    public void setLeftRefraction(String leftRefraction) {
        this.leftRefraction = leftRefraction;
    }

    public String getRightRefraction() {
        return rightRefraction;
    }

    public void setRightRefraction(String rightRefraction) {
        this.rightRefraction = rightRefraction;
    }

    public String getLeftSanguang() {
        return leftSanguang;
    }

    public void setLeftSanguang(String leftSanguang) {
        this.leftSanguang = leftSanguang;
    }

    public String getRightSanguang() {
        return rightSanguang;
    }

    public void setRightSanguang(String rightSanguang) {
        this.rightSanguang = rightSanguang;
    }

    public String getLeftZhoujing() {
        return leftZhoujing;
    }

    public void setLeftZhoujing(String leftZhoujing) {
        this.leftZhoujing = leftZhoujing;
    }

    public String getRightZhoujing() {
        return rightZhoujing;
    }

    public void setRightZhoujing(String rightZhoujing) {
        this.rightZhoujing = rightZhoujing;
    }

    public double getLeftVisionData() {
        return leftVisionData;
    }

    /**
     * Accepts any double, including negatives or NaN; nothing here checks the range.
     */
    public void setLeftVisionData(double leftVisionData) {
        this.leftVisionData = leftVisionData;
    }

    public double getRightVisionData() {
        return rightVisionData;
    }

    public void setRightVisionData(double rightVisionData) {
        this.rightVisionData = rightVisionData;
    }

    /**
     * Like the per-eye values, reads 0.0 until set.
     */
    public double getTwoEyeVisionJin() {
        return twoEyeVisionJin;
    }

    public void setTwoEyeVisionJin(double twoEyeVisionJin) {
        this.twoEyeVisionJin = twoEyeVisionJin;
    }

    public String getSanguang() {
        return sanguang;
    }

    public void setSanguang(String sanguang) {
        this.sanguang = sanguang;
    }

    public String getSejue() {
        return sejue;
    }

    public void setSejue(String sejue) {
        this.sejue = sejue;
    }

    public String getLiti() {
        return liti;
    }

    public void setLiti(String liti) {
        this.liti = liti;
    }

    public String getRonghe() {
        return ronghe;
    }

    public void setRonghe(String ronghe) {
        this.ronghe = ronghe;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
