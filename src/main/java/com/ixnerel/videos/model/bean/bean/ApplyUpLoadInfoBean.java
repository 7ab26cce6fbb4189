/*
 * Plain mutable holder for one submitted creator application, read and written only through
 * getters and setters with no checks. It is Serializable with no serialVersionUID, so its stream
 * version is computed from the field layout and changes whenever fields change.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * The creator application the user already submitted: personal data, ID photo URLs and review status.
 */
public class ApplyUpLoadInfoBean implements Serializable {

    /**
     * Primitive int, so an instance whose id was never set reports 0.
     */
    private int id;
    private String realName;
    private String idNumber;
    private String phone;
    private String email;
    private String address;
    /**
     * The three photo fields are independent strings; nothing here requires any of them to be set.
     */
    private String fullFace;
    private String backPhoto;
    private String peopleAndPhoto;
    /**
     * An unset status also reads 0, so a status of 0 and a missing status cannot be told apart.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFullFace() {
        return fullFace;
    }

    public void setFullFace(String fullFace) {
        this.fullFace = fullFace;
    }

    public String getBackPhoto() {
        return backPhoto;
    }

    public void setBackPhoto(String backPhoto) {
        this.backPhoto = backPhoto;
    }

    public String getPeopleAndPhoto() {
        return peopleAndPhoto;
    }

    public void setPeopleAndPhoto(String peopleAndPhoto) {
        this.peopleAndPhoto = peopleAndPhoto;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
