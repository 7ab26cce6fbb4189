/*
 * Declares one upload of feedback text with a type and an image path.
 */
package com.ixnerel.videos.presenter;

public interface FeedbackPresenter {
    void UploadSuggestion(String imagePath, String type, String feedback);
}
