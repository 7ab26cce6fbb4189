package com.ixnerel.videos.view.widget;

import com.ixnerel.videos.model.bean.bean.NavBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps several StickyNavHost tab rows in step: tab data and selection given here go to every
 * attached row, so the pinned copy and the in-list copy always show the same tabs and the same
 * selection.
 */
public class StickNavHostSubscribe extends AbstractSubject<StickyNavHost> {

    private final List<StickyNavHost> mObservers = new ArrayList<>();

    @Override
    public void attachObserver(StickyNavHost observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    @Override
    public void detachObserver(StickyNavHost observer) {
        mObservers.remove(observer);
    }

    @Override
    public void initTabData(NavBean[] navBeans) {
        for (StickyNavHost observer : mObservers) {
            observer.initTabData(navBeans);
        }
    }

    @Override
    public void refreshTabData(NavBean navBean) {
        for (StickyNavHost observer : mObservers) {
            observer.refreshTabData(navBean);
        }
    }

    @Override
    public void setSelectedPosition(int position) {
        for (StickyNavHost observer : mObservers) {
            observer.setSelectedPosition(position);
        }
    }

    @Override
    public void setSelectedType(int type) {
        for (StickyNavHost observer : mObservers) {
            observer.setSelectedType(type);
        }
    }
}
