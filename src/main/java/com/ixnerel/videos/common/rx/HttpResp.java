package com.ixnerel.videos.common.rx;

/**
 * The envelope every service method answers with: a result code (1 is success, see ErrorCode), a
 * message for the user, and the data.
 */
public class HttpResp<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
