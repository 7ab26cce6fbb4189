/*
 * Declares one login operation taking a phone number and a password.
 */
package com.ixnerel.videos.presenter;

public interface PhoneLoginPresenter {
    void phoneLogin(String phone, String password);
}
