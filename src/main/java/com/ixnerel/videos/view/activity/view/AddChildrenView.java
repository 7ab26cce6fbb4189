/*
 * Single callback that hands the implementer the Children object after a successful add.
 */
package com.ixnerel.videos.view.activity.view;

import com.ixnerel.videos.model.bean.bean.Children;

public interface AddChildrenView {
    void addChildrenSuccess(Children children);
}
