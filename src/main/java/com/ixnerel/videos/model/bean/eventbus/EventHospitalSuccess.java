package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.HospitalBean;

import java.util.List;

/**
 * EventBus event posted when the hospital list was loaded.
 */
public class EventHospitalSuccess {

    private List<HospitalBean> hospitalBeans;

    public void setHospitalBeans(List<HospitalBean> hospitalBeans) {
        this.hospitalBeans = hospitalBeans;
    }

    public List<HospitalBean> getHospitalBeans() {
        return hospitalBeans;
    }
}
