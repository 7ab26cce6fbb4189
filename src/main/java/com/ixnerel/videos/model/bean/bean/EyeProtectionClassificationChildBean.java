/*
 * Plain data holder for one second-level category: a name, three string settings for its layout,
 * the more-button switch and the more target, and a list of ClassifyChildBean entries. Each is
 * reached through a getter and setter pair with no checks.
 */
package com.ixnerel.videos.model.bean.bean;

import java.util.List;

/**
 * 护眼分区 分类二级分区
 *
 */
public class EyeProtectionClassificationChildBean {


    /**
     * type ：1  轮播试图
     *
     *
     *type ：2 横向列表视图
     * 知识 添加更多按钮 isShowMore  1 开启   0  不开启
     * 点击跳转 moreActivity
     */
    /**
     * childClassifyName : 培训资料
     * type : 1
     * isShowMore : 0
     * moreActivity : ""
     */

    private String childClassifyName;
    /**
     * Stored as text, so a check must compare with the string "1", not the number 1.
     */
    private String type;
    private String isShowMore;
    private String moreActivity;
    /**
     * Null until set; the setter keeps the caller's list reference rather than a copy.
     */
    private List<ClassifyChildBean> classifyChildBeans;

    public String getChildClassifyName() {
        return childClassifyName;
    }

    public void setChildClassifyName(String childClassifyName) {
        this.childClassifyName = childClassifyName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    public String getMoreActivity() {
        return moreActivity;
    }

    public void setMoreActivity(String moreActivity) {
        this.moreActivity = moreActivity;
    }

    public List<ClassifyChildBean> getClassifyChildBeans() {
        return classifyChildBeans;
    }

    public void setClassifyChildBeans(List<ClassifyChildBean> classifyChildBeans) {
        this.classifyChildBeans = classifyChildBeans;
    }

}
