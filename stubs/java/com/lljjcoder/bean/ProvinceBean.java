/*
 * Stand-in for CityPicker (crazyandcoder citypicker, not served by any registry here): one
 * province of the picker's data.
 */
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A province by name, with its city list; toString() gives the name.
 */
public class ProvinceBean {

    private String name;
    private List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean() {
    }

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
