package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.EyeProtectClassificationBean;

import java.util.List;

/**
 * EventBus event posted when the eye-protection categories were loaded.
 */
public class EventClassifyIndexSuccess {

    private List<EyeProtectClassificationBean> classificationBeans;

    public void setClassificationBeans(List<EyeProtectClassificationBean> classificationBeans) {
        this.classificationBeans = classificationBeans;
    }
}
