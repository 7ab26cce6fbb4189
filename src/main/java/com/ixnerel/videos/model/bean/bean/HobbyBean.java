/*
 * An empty class: it declares no fields, constructors or methods.
 */
package com.ixnerel.videos.model.bean.bean;

public class HobbyBean {

}
