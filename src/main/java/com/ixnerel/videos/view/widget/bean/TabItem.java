/*
 * Describes what a tab supplies: a label, an idle icon, an animation resource and a type key.
 */
package com.ixnerel.videos.view.widget.bean;

public interface TabItem {
    String getName();

    int getStaticRes();

    int getAnimateRes();

    String getTabType();
}
