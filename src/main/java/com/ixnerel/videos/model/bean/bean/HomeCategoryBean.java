package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one tab's settings: an id, a type, a name, a content target name, a list of
 * ClassificationBean entries, three colors, an icon address and a selected flag, each reached
 * through a plain getter and setter. It implements Serializable with no serialVersionUID declared,
 * so the JVM derives one from the class shape. Adding or removing a field then breaks reading
 * objects that were serialized earlier.
 */
public class HomeCategoryBean implements Serializable {


    /**
     * typeDefaultSelect : 1
     * id : 1
     * type : 2
     * parentsName : 首页
     * homeCategoryList : [{"id":1,"categoryName":"推荐"},{"id":2,"categoryName":"精选"},{"id":3,"categoryName":"世界之崖"},{"id":4,"categoryName":"精彩"},{"id":5,"categoryName":"镜室上新"},{"id":6,"categoryName":"原创"},{"id":7,"categoryName":"高清较量"}]
     * typeFontColor : #FF7B55
     * normalFontColor : #E8FFFFFF
     * typeBackgroundColor : #000000
     * searchIconUrl :
     */

    private int id;
    //分类类型
    private String type;
    private String parentsName;
    private String showContentFragmentName;//展示内容 fragment名称
    /**
     * Java serialization of this object succeeds only if the list and each ClassificationBean in
     * it are serializable too.
     */
    private List<ClassificationBean> homeCategoryList;
    /**
     * Colors are kept as hex text as in the sample, with six or eight digits after #, so they must
     * be parsed before being applied.
     */
    private String typeFontColor; //选中后字体颜色
    private String normalFontColor; //默认状态字体颜色
    private String typeBackgroundColor; //背景颜色
    private String searchIconUrl; // 搜索图标url
    /**
     * An int, so an object where this was never set reads 0, the default state.
     */
    private int typeDefaultSelect;//1  被选中  0 默认

    /**
     * id is a primitive int and reads 0 when never set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParentsName() {
        return parentsName;
    }

    public void setParentsName(String parentsName) {
        this.parentsName = parentsName;
    }

    public List<ClassificationBean> getHomeCategoryList() {
        return homeCategoryList;
    }

    public void setHomeCategoryList(List<ClassificationBean> homeCategoryList) {
        this.homeCategoryList = homeCategoryList;
    }

    public String getTypeFontColor() {
        return typeFontColor;
    }

    public void setTypeFontColor(String typeFontColor) {
        this.typeFontColor = typeFontColor;
    }

    public String getNormalFontColor() {
        return normalFontColor;
    }

    public void setNormalFontColor(String normalFontColor) {
        this.normalFontColor = normalFontColor;
    }

    public String getTypeBackgroundColor() {
        return typeBackgroundColor;
    }

    public void setTypeBackgroundColor(String typeBackgroundColor) {
        this.typeBackgroundColor = typeBackgroundColor;
    }

    public String getSearchIconUrl() {
        return searchIconUrl;
    }

    public void setSearchIconUrl(String searchIconUrl) {
        this.searchIconUrl = searchIconUrl;
    }

    public int getTypeDefaultSelect() {
        return typeDefaultSelect;
    }

    public void setTypeDefaultSelect(int typeDefaultSelect) {
        this.typeDefaultSelect = typeDefaultSelect;
    }

    public String getShowContentFragmentName() {
        return showContentFragmentName;
    }

    public void setShowContentFragmentName(String showContentFragmentName) {
        this.showContentFragmentName = showContentFragmentName;
    }

}
