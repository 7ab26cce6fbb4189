/*
 * Describes one selectable label. It holds server data (id, name and two colour strings) plus a
 * select flag kept on the same object.
 */
package com.ixnerel.videos.model.bean.bean;

/**
 * A label that can be attached to an uploaded video, with its colours and whether it is picked.
 */
public class LabelBean {

    private int id;
    private String labelName;
    /**
     * Both colours are kept as text. Turning them into colour values is left to the caller, which
     * must cope with a null or malformed string.
     */
    private String fontColor;
    private String fontBackgroundColor;
    /**
     * Defaults to false, so each new label starts unpicked until setSelect(true) is called.
     */
    private boolean select;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getFontBackgroundColor() {
        return fontBackgroundColor;
    }

    public void setFontBackgroundColor(String fontBackgroundColor) {
        this.fontBackgroundColor = fontBackgroundColor;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
