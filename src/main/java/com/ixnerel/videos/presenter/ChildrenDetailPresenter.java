/*
 * Declares child detail, medical, vision data and upload calls, plus building a hellocharts line
 * chart from a VisionData list.
 */
package com.ixnerel.videos.presenter;

import com.ixnerel.videos.model.bean.bean.Children;
import com.ixnerel.videos.model.bean.bean.VisionData;

import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

public interface ChildrenDetailPresenter {
    /**
     * Unlike the other members, it returns the Children at the given index directly.
     */
    Children getChildrenDetail(int index);
    void getMedicalTreatment(int index);
    void getVisionData(int currentIndex, int index);
    void uploadChildrenData(Children currentChildren);
    void generateChartData(List<VisionData> data, LineChartView chartView);
}
