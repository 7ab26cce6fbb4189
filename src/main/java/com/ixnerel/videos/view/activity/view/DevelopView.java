/*
 * Permission check callbacks: a boxed Boolean result on success and a message String on failure.
 */
package com.ixnerel.videos.view.activity.view;

public interface DevelopView {
    void onRequestCheckSuc(Boolean isPerMiss);

    void onRequestCheckFail(String failInfo);
}
