/*
 * Groups two ClassifyChildBean entries under fixed names rather than a list, so supporting a third
 * entry means adding another field and accessor pair.
 */
package com.ixnerel.videos.model.bean.bean;

public class ProtectionRecommendBean {
    private ClassifyChildBean recommend1;
    private ClassifyChildBean recommend2;

    public ClassifyChildBean getRecommend1() {
        return recommend1;
    }

    public void setRecommend1(ClassifyChildBean recommend1) {
        this.recommend1 = recommend1;
    }

    public ClassifyChildBean getRecommend2() {
        return recommend2;
    }

    public void setRecommend2(ClassifyChildBean recommend2) {
        this.recommend2 = recommend2;
    }
}
