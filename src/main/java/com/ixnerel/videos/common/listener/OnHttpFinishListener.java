/*
 * Request result callback: onSuccess receives the parsed value and onFail receives a MyException.
 */
package com.ixnerel.videos.common.listener;

import com.ixnerel.videos.model.bean.bean.MyException;

public interface OnHttpFinishListener<T> {
    void onSuccess(T t);

    void onFail(MyException e);
}
