/*
 * Delivers the list of ClassifyBean categories for the dynamic screen.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.ClassifyBean;

import java.util.List;

public interface DynamicView {
    void getDynamicClassify(List<ClassifyBean> classifyBeans);
}
