/*
 * Receipt check callbacks: a tag String on success and a message String on failure.
 */
package com.ixnerel.videos.view.activity.view;

public interface PaySuccessView {

    void onCheckReceivedSuc(String tag);

    void onCheckReceivedFail(String failInfo);
}
