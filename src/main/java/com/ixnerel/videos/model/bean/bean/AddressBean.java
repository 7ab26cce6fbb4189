/*
 * Mutable holder for one address with a plain getter and setter per field and no validation; every
 * field is a String and is null until set. Because it is Serializable it can go through Java
 * serialization, for example as a Serializable extra of a Bundle.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * A delivery address of the user; also the body of the add/update/delete address requests.
 * {@code status} "1" marks the default address.
 */
public class AddressBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives the stream version from the class shape;
     * adding, removing or retyping a field changes it.
     */
    private String id;
    private String userId;
    private String name;
    private String phone;
    private String region;
    private String regionnum;
    private String address;
    /**
     * Compared as text: null or any string other than "1" reads as not default.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionnum() {
        return regionnum;
    }

    public void setRegionnum(String regionnum) {
        this.regionnum = regionnum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
