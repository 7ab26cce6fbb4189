/*
 * Declares an image setter and an answer check that takes the current answer string.
 */
package com.ixnerel.videos.presenter;

public interface BaseTestPresenter {
    void setEImage();
    void correctOrError(String currentAnswerString);
}
