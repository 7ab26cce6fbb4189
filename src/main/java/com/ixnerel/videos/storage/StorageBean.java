package com.ixnerel.videos.storage;

/**
 * A storage volume (SD card, USB drive): its root path, the name shown for it and whether it can
 * be removed.
 */
public class StorageBean {

    public String rootPath;
    private String title;
    private boolean removable;

    public StorageBean(String rootPath, String title, boolean removable) {
        this.rootPath = rootPath;
        this.title = title;
        this.removable = removable;
    }

    public String getRootPath() {
        return rootPath;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }
}
