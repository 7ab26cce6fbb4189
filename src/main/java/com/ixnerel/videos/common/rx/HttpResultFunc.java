package com.ixnerel.videos.common.rx;

import com.ixnerel.videos.common.constanst.ErrorCode;
import com.ixnerel.videos.model.bean.bean.MyException;

import io.reactivex.functions.Function;

/**
 * Unwraps a response: the data on success, otherwise a MyException with the server's code and
 * message, which reaches the listener's onFail through MyConsumer.
 */
public class HttpResultFunc<T> implements Function<HttpResp<T>, T> {

    @Override
    public T apply(HttpResp<T> httpResp) throws Exception {
        if (httpResp.getCode() != ErrorCode.SUCCESS.getCode()) {
            throw new MyException(httpResp.getCode(), httpResp.getMessage());
        }
        return httpResp.getData();
    }
}
