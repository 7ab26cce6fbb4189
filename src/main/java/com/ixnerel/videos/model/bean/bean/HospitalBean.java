package com.ixnerel.videos.model.bean.bean;

/**
 * A hospital of the organization list.
 */
public class HospitalBean {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
