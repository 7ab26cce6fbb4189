package com.ixnerel.videos.model.bean.bean;

/**
 * A failed request: the server's result code (or -200 without a network, 500 for a timeout or a
 * refused connection, the HTTP status for an HTTP error) and the message to show.
 */
public class MyException extends Exception {

    private int code;

    public MyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
