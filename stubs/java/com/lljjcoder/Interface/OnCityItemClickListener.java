/*
 * Stand-in for CityPicker (crazyandcoder citypicker, not served by any registry here): the
 * listener a city picker reports the picked province, city and district to.
 */
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Override onSelected to receive the pick made on confirm.
 */
public abstract class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }
}
