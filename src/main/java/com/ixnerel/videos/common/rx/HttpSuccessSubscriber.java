package com.ixnerel.videos.common.rx;

import com.ixnerel.videos.common.listener.OnHttpFinishListener;

import io.reactivex.functions.Consumer;

/**
 * The success side of a request: hands the unwrapped data to the listener.
 */
public class HttpSuccessSubscriber<T> implements Consumer<T> {

    private OnHttpFinishListener<T> mListener;

    public HttpSuccessSubscriber(OnHttpFinishListener<T> listener) {
        mListener = listener;
    }

    @Override
    public void accept(T t) throws Exception {
        mListener.onSuccess(t);
    }
}
