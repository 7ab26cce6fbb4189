/*
 * Mutable holder with one getter and setter per field and no checks, so any field may still be
 * null when the request is built; setters can be called in any order, and a later call overwrites
 * an earlier one.
 */
package com.ixnerel.videos.model.bean.req;

import java.io.Serializable;

/**
 * Request body of an application to join as an uploader: personal data and the three ID photo URLs.
 * Serializable, as it is passed between the two steps of the form.
 */
public class ApplyJoinReq implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized under the
     * old id fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String address;
    private String backPhoto;
    private String email;
    private String fullFace;
    /**
     * Primitive int, so an unset id reads 0 rather than null, while every other field is a String
     * that stays null until set.
     */
    private int id;
    private String idNumber;
    private String peopleAndPhoto;
    private String phone;
    private String realName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBackPhoto() {
        return backPhoto;
    }

    public void setBackPhoto(String backPhoto) {
        this.backPhoto = backPhoto;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFullFace() {
        return fullFace;
    }

    public void setFullFace(String fullFace) {
        this.fullFace = fullFace;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getPeopleAndPhoto() {
        return peopleAndPhoto;
    }

    public void setPeopleAndPhoto(String peopleAndPhoto) {
        this.peopleAndPhoto = peopleAndPhoto;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
