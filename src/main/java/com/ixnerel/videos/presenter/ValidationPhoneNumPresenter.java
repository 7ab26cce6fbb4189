/*
 * Declares sending a verify code to a phone and validating that code along with a type.
 */
package com.ixnerel.videos.presenter;

public interface ValidationPhoneNumPresenter {
    void getVerifyCode(String phone);
    void validationVerifyCode(String phone, String validationCode, String type);

}
