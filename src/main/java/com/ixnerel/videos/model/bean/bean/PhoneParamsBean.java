/*
 * Pairs a numeric id with a phone model string in two private fields.
 */
package com.ixnerel.videos.model.bean.bean;

public class PhoneParamsBean {
    private int id;

    private String phoneModel;//手机型号
}
