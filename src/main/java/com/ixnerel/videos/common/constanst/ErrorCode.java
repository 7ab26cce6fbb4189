/*
 * Pairs each result with a numeric code and a Chinese message. SUCCESS is 1, and every failure is
 * negative, from -1 down to -7. Both fields can be changed through setters at run time.
 */
package com.ixnerel.videos.common.constanst;

/**
 * 错误码
 */
public enum ErrorCode {
    /**
     * 成功
     */
    SUCCESS(1, "成功"),

    /**
     * 缺少参数
     */
    MISSING_PARAMETER(-1, "缺少参数"),

    /**
     * 新建档案错误
     */
    UPLOAD_CHILDREN_DATA_ERROR(-2, "新建档案错误"),

    /**
     * 儿童不存在
     */
    CHILDREN_NOT_EXIST(-3, "儿童不存在"),

    /**
     * 用户已存在
     */
    USER_EXIST(-4, "用户已存在"),

    /**
     * 用户不存在
     */
    USER_NOT_EXIST(-5, "用户不存在"),

    /**
     * 用户名或密码错误
     */
    NAME_OR_PASSWORD_ERROR(-6, "用户名或密码错误"),

    /**
     * 当前已是最新版本
     */
    NEWEST_VERSION(-7, "当前已是最新版本");

    /**
     * code
     */
    private int code;

    /**
     * 错误信息
     */
    private String errMsg;


    /**
     * 构造函数
     *
     * @param code   code
     * @param errMsg 错误信息
     */
    ErrorCode(int code, String errMsg) {
        // Stores both values as given, so each constant starts with the code and message from its
        // declaration.
        this.code = code;
        this.errMsg = errMsg;
    }


    /**
     * Returns the declared code unless setCode has replaced it.
     */
    public int getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so a new code here is seen by every user of that
     * constant for the rest of the process.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Like setCode, this changes the message on the shared constant for all callers.
     */
    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
