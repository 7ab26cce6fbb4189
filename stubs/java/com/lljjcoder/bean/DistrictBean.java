/*
 * Stand-in for CityPicker (crazyandcoder citypicker, not served by any registry here): one
 * district of the picker's data.
 */
package com.lljjcoder.bean;

/**
 * A district by name; toString() gives the name.
 */
public class DistrictBean {

    private String name;

    public DistrictBean() {
    }

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
