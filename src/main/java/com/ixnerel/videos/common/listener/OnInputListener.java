/*
 * Text input callback; subclasses must handle finished text, while change events are optional.
 */
package com.ixnerel.videos.common.listener;

public abstract class OnInputListener {
    public abstract void onInputFinished(String text);

    public void onInputChanged(String text) {
    }
}
