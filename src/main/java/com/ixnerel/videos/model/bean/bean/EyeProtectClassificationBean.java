package com.ixnerel.videos.model.bean.bean;

/**
 * An eye-protection category of the classification index.
 */
public class EyeProtectClassificationBean {
}
