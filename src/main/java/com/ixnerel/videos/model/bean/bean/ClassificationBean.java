/*
 * Serializable holder of an id, name, image and type, with no accessors at all.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

public class ClassificationBean implements Serializable {

    private int id;
    private String name;
    private String classifyImg;
    private int type;
}
