/*
 * Pairs a code with a message in public, reassignable String fields set by the constructor.
 */
package com.ixnerel.videos.model.bean.eventbus;

public class MessageEvent {

    public String code;
    public String message;

    public MessageEvent(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
