/*
 * Declares one call that passes a file URL and a child name.
 */
package com.ixnerel.videos.presenter;

public interface FileChildrenPresenter {
    void setHomeChildren(String fileUrl, String childName);
}
