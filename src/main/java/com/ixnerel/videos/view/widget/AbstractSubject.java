/*
 * Declares the subject side of an observer pattern over observers of type T: subclasses attach and
 * detach observers and take tab data from NavBean arrays, single NavBean refreshes, and a selected
 * position or type.
 */
package com.ixnerel.videos.view.widget;

import com.ixnerel.videos.model.bean.bean.NavBean;

public abstract class AbstractSubject<T> {
    public abstract void attachObserver(T tObserver);

    public abstract void detachObserver(T tObserver);

    public abstract void initTabData(NavBean[] navBeans);

    public abstract void refreshTabData(NavBean navBean);

    public abstract void setSelectedPosition(int position);

    public abstract void setSelectedType(int type);
}
