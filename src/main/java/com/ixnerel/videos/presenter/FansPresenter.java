/*
 * Adds paged fans and focus lists, each taking a page number, to the follow calls.
 */
package com.ixnerel.videos.presenter;

public interface FansPresenter extends BaseSquarePresenter{
    void getFansList(int page);
    void getFocusList(int page);
}
