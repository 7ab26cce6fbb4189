package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * The watch history of a video handed to the player; no caller reads its fields.
 */
public class VideoHistory implements Serializable {
}
