/*
 * Minimal contract to show and hide a loading dialog; BaseMainView and FriendsView extend it.
 */
package com.ixnerel.videos.view.activity.view;

public interface BaseView {
    void showLoadingDialog();
    void hideLoadingDialog();
}
