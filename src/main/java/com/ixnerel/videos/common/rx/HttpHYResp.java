package com.ixnerel.videos.common.rx;

/**
 * The envelope of the index video list (RecommendMovieService.getIndexVideoList): code, message
 * and data, like HttpResp.
 */
public class HttpHYResp<T> {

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
