/*
 * Sign-in kind codes as strings: "0" daily sign-in, "1" make-up.
 */
package com.ixnerel.videos.common.constanst;

/**
 * 签到的类型
 * 0：日常签到 1：补签
 */
public interface ForestSignInType {
    String SIGN_IN = "0";
    String SUPPLEMENTARY_SIGN_IN = "1";
}
