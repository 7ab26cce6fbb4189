/*
 * Declares four no-argument loads: fans and follow, getDiaphragm, permission pack and notices.
 */
package com.ixnerel.videos.presenter;

public interface MineFragmentPresenter  {
    void getFansAndFollow();
    void getDiaphragm();
    void getPermissionPack();
    void getNotice();
}
