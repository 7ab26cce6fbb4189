/*
 * Declares setting a youth password and updating it with a verity code.
 */
package com.ixnerel.videos.presenter;

public interface YouthPasswordPresenter {
    void setYouthPassword(String password);
    void updateYouthPassword(String verityCode, String password);
}
