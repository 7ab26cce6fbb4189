/*
 * Holds one entry's text fields, int counters and type codes, a user image string, an optional
 * wrapped HotInfoGsonBean and a list of ImageView objects. Three constructors cover the empty
 * object, wrapping a HotInfoGsonBean alone, and filling the fourteen scalar fields at once. The
 * getters and setters read and write fields with no checks. Fields have package access, so classes
 * in this package can also change them without going through the setters.
 */
package com.ixnerel.videos.model.bean.bean;

import android.widget.ImageView;

import java.io.Serializable;
import java.util.List;

public class HotInfoBean implements Serializable {


    /**
     * title : 996001
     * type : 2
     * likecount : 0
     * labels :
     * timelong : 1
     * evaluatecount : 0
     * followtype : 1
     * genre : 2
     * liketype : 2
     * updatetime : 2022-09-15 14:03:38
     */

    String title;
    String type;
    String userid;
    /**
     * likecount, evaluatecount, followtype and liketype are primitive ints and read 0 when never
     * set; the other scalars are strings and read null.
     */
    int likecount;
    String labels;
    String timelong;
    int evaluatecount;
    int followtype;
    String genre;
    int liketype;
    String uploadimg;
    String id;
    String updatetime;
    String username;
    /**
     * ImageView does not implement Serializable, so serializing this object completes only while
     * this list is null or empty.
     */
    List<ImageView> imageViewList;
    String userimg; //用户头像  ""
    HotInfoGsonBean hotInfoGsonBean;
    String day;
    String opencount; //打开次数

    /**
     * opencount is text, not a number, so counting it up needs a parse.
     */
    public String getOpencount() {
        return opencount;
    }

    public void setOpencount(String opencount) {
        this.opencount = opencount;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    public HotInfoGsonBean getHotInfoGsonBean() {
        return hotInfoGsonBean;
    }

    public void setHotInfoGsonBean(HotInfoGsonBean hotInfoGsonBean) {
        this.hotInfoGsonBean = hotInfoGsonBean;
    }

    public List<ImageView> getImageViewList() {
        return imageViewList;
    }

    public void setImageViewList(List<ImageView> imageViewList) {
        this.imageViewList = imageViewList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getTimelong() {
        return timelong;
    }

    public void setTimelong(String timelong) {
        this.timelong = timelong;
    }

    public int getEvaluatecount() {
        return evaluatecount;
    }

    public void setEvaluatecount(int evaluatecount) {
        this.evaluatecount = evaluatecount;
    }

    public int getFollowtype() {
        return followtype;
    }

    public void setFollowtype(int followtype) {
        this.followtype = followtype;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public int getLiketype() {
        return liketype;
    }

    public void setLiketype(int liketype) {
        this.liketype = liketype;
    }

    public String getUploadimg() {
        return uploadimg;
    }

    public void setUploadimg(String uploadimg) {
        this.uploadimg = uploadimg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    /**
     * Sets only hotInfoGsonBean; every other field keeps its default of null or 0.
     */
    public HotInfoBean(HotInfoGsonBean hotInfoGsonBean) {
        this.hotInfoGsonBean = hotInfoGsonBean;
    }

    /**
     * Leaves every field at its default: null for references and 0 for ints.
     */
    public HotInfoBean() {
    }

    /**
     * Parameters go in field order, and most are adjacent strings. A swapped pair such as
     * uploadimg and id still compiles and silently stores values in the wrong fields.
     */
    public HotInfoBean(String title, String type, String userid, int likecount,
                       String labels, String timelong, int evaluatecount, int followtype, String genre,
                       int liketype, String uploadimg, String id, String updatetime, String username) {
        // Fills only the fourteen parameters; userimg, day, opencount, imageViewList and
        // hotInfoGsonBean stay null.
        this.title = title;
        this.type = type;
        this.userid = userid;
        this.likecount = likecount;
        this.labels = labels;
        this.timelong = timelong;
        this.evaluatecount = evaluatecount;
        this.followtype = followtype;
        this.genre = genre;
        this.liketype = liketype;
        this.uploadimg = uploadimg;
        this.id = id;
        this.updatetime = updatetime;
        this.username = username;
    }

}
