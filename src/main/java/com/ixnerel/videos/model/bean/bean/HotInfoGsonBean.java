package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/*
热点 实体
 */
public class HotInfoGsonBean implements Serializable {

    //类型id
    String id;
    //描述 简介
    String uploadimg;
    //总于多少集
    String timelong;


}
