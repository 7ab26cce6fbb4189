package com.ixnerel.videos.model.bean.bean;

/**
 * One entry of the index video list; no caller reads its fields.
 */
public class MovieBean {
}
