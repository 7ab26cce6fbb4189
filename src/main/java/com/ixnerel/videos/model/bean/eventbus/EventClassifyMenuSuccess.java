/*
 * Holds a single list for subscribers; the class adds no logic beyond its accessors.
 */
package com.ixnerel.videos.model.bean.eventbus;

import com.ixnerel.videos.model.bean.bean.EyeProtectionClassificationChildBean;

import java.util.List;

/**
 * EventBus event posted when an eye-protection category menu was loaded.
 */
public class EventClassifyMenuSuccess {

    private List<EyeProtectionClassificationChildBean> childBeans;

    public List<EyeProtectionClassificationChildBean> getChildBeans() {
        return childBeans;
    }

    /**
     * Stores the reference unchanged, so a null or later-edited list reaches every reader as is.
     */
    public void setChildBeans(List<EyeProtectionClassificationChildBean> childBeans) {
        this.childBeans = childBeans;
    }
}
