/*
 * Adds empty default follow and cancel-follow callbacks on top of BaseFireView's defaults, so
 * subinterfaces inherit the whole chain without any mandatory method from it.
 */
package com.ixnerel.videos.view.activity.view;

public interface BaseSquareView extends BaseFireView {

    default void onFollowSuccess() {
    }

    default void onFollowFail() {
    }

    default void onCancelSuccess() {
    }

    default void onCancelFail() {
    }
}
