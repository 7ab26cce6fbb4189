package com.ixnerel.videos.model.bean.bean;

//删除小孩
public class DeleteChildren {
}
