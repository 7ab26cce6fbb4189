/*
 * Carries the four texts an edit screen needs as a plain value object. Because it is Serializable,
 * it can be passed between screens whole, so any field added later must also be serializable or
 * marked transient.
 */
package com.ixnerel.videos.model.bean.bean;

import java.io.Serializable;

/**
 * What the single-line edit screen shows: screen title, field title, hint and the current text.
 */
public class EditIntentBean implements Serializable {

    private String title;
    private String editTitle;
    private String hintText;
    /**
     * The only field holding editable content; the other three are labels for the screen. All four
     * are null until their setters run.
     */
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEditTitle() {
        return editTitle;
    }

    public void setEditTitle(String editTitle) {
        this.editTitle = editTitle;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
