package com.ixnerel.videos.model.bean.bean;

/**
 * One news item of the news list; no caller reads its fields.
 */
public class NewsBean {
}
