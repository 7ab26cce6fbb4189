/*
 * Holds one private image string and offers no getter or setter.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * 创作台
 *
 *
 */
public class ImageBean {

    private String image;

}
