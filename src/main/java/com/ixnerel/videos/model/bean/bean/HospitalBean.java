package com.ixnerel.videos.model.bean.bean;

/**
 * A hospital of the organization list.
 */
public class HospitalBean {
}
