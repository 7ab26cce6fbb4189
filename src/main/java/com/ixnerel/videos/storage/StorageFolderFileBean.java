/*
 * A plain holder for one folder-listing entry. The constructor sets all nine fields, and every
 * field has a getter and a setter, so a screen can flip selected or add on the same object it
 * shows.
 */
package com.ixnerel.videos.storage;

/**
 * An entry of a folder listing: a folder (type 3) or a picture (1) or video (2) file, with its
 * path, title (name without extension), file name, lower-case extension and size in bytes, and
 * whether it is selected or added in the file manager.
 */
public class StorageFolderFileBean {

    private String path;
    private String title;
    private String name;
    private String extension;
    private long length;
    private int fileType;
    private boolean directory;
    private boolean selected;
    private boolean add;

    /**
     * The arguments follow the field order. Three strings come first and two booleans sit side by
     * side at the end, so a swapped argument still compiles; callers must keep the order exactly.
     */
    public StorageFolderFileBean(String path, String title, String name, String extension, long length, int fileType,
                                 boolean directory, boolean selected, boolean add) {
        this.path = path;
        this.title = title;
        this.name = name;
        this.extension = extension;
        this.length = length;
        this.fileType = fileType;
        this.directory = directory;
        this.selected = selected;
        this.add = add;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Setting selected or add changes only this bean; nothing here tells a list that shows it to
     * redraw.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAdd() {
        return add;
    }

    /**
     * Like selected, this flag is not tied to the directory or fileType fields; each is set
     * independently.
     */
    public void setAdd(boolean add) {
        this.add = add;
    }
}
