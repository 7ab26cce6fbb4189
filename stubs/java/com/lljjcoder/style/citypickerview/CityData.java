/*
 * Stand-in for CityPicker (crazyandcoder citypicker, not served by any registry here): the small
 * set of provinces, cities and districts this stand-in offers (the library ships a full list).
 */
package com.lljjcoder.style.citypickerview;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row: province, then "city:district,district,..." entries.
 */
final class CityData {

    private static final String[][] ROWS = {
            {"北京市", "北京市:东城区,西城区,朝阳区,丰台区,海淀区"},
            {"上海市", "上海市:黄浦区,徐汇区,长宁区,浦东新区"},
            {"广东省", "广州市:越秀区,海珠区,天河区", "深圳市:罗湖区,福田区,南山区"},
            {"浙江省", "杭州市:上城区,西湖区,滨江区", "宁波市:海曙区,江北区,鄞州区"},
            {"江苏省", "南京市:玄武区,秦淮区,鼓楼区", "苏州市:姑苏区,吴中区,相城区"},
            {"四川省", "成都市:锦江区,青羊区,武侯区"},
    };

    private CityData() {
    }

    static List<ProvinceBean> provinces() {
        List<ProvinceBean> provinces = new ArrayList<>();
        for (String[] row : ROWS) {
            ProvinceBean province = new ProvinceBean(row[0]);
            for (int i = 1; i < row.length; i++) {
                String[] cityAndDistricts = row[i].split(":");
                CityBean city = new CityBean(cityAndDistricts[0]);
                for (String district : cityAndDistricts[1].split(",")) {
                    city.getDistrictList().add(new DistrictBean(district));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }
}
