/*
 * String jump kinds for a banner: image, in-app or outside link.
 */
package com.ixnerel.videos.common.constanst;

public interface BannerConstants {
    String JUMP_IMG = "img";
    String JUMP_APP = "app";
    String JUMP_OUT_LINK = "outlink";
}
