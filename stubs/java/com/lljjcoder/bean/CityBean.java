/*
 * Stand-in for CityPicker (crazyandcoder citypicker, not served by any registry here): one
 * city of the picker's data.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A city by name, with its district list; toString() gives the name.
 */
public class CityBean {

    private String name;
    private List<DistrictBean> districtList = new ArrayList<>();

    public CityBean() {
    }

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictBean> districtList) {
        this.districtList = districtList;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
