/*
 * Declares two no-argument calls shared by the diamond-related presenter interfaces that extend
 * it.
 */
package com.ixnerel.videos.presenter;

public interface BaseUserDiamondsPresenter {
    void requestUserNoteCaseInfo();
    void checkOwnDiamondPwd();
}
