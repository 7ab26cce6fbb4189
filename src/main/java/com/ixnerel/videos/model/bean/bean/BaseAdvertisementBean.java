package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * Base type of the advertisement returned by the advertisement request; AdvertisementBean extends it.
 */
public class BaseAdvertisementBean implements Serializable {
}
