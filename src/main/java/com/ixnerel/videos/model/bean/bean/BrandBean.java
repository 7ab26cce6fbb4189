package com.ixnerel.videos.model.bean.bean;

//机构信息
public class BrandBean {
}
