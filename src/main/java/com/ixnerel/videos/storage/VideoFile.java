/*
 * A plain serializable value for one local picture or video. The constructor sets all seven
 * fields, and each field has a plain getter and setter. Being Serializable, it can travel in a
 * Bundle or Intent extra as a whole.
 */
package com.ixnerel.videos.storage;

import java.io.Serializable;

/**
 * A local picture or video: its id, title (name without extension), file name, type (1 picture,
 * 2 video), path, duration in milliseconds (0 for pictures) and size in bytes.
 */
public class VideoFile implements Serializable {

    /**
     * A fixed id keeps serialized copies readable after compatible changes to the class. Changing
     * it makes older copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String title;
    private String name;
    private int type;
    private String path;
    private long duration;
    private long size;

    /**
     * id, duration and size are all long, so swapping any two of them still compiles; callers must
     * keep this order.
     */
    public VideoFile(long id, String title, String name, int type, String path, long duration, long size) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.type = type;
        this.path = path;
        this.duration = duration;
        this.size = size;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
