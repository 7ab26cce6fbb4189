/*
 * Adds dynamic list fetching by two ints and detail lookup by string id to the follow calls.
 */
package com.ixnerel.videos.presenter;

public interface DynamicChildPresenter extends BaseSquarePresenter {
    void getDynamic(int index,int position);
    void getDynamicDetail(String id);
}
