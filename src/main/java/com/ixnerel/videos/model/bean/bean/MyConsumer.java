/*
 * Adapts errors arriving through an RxJava Consumer into MyException values handed to the
 * listener's onFail, so callers handle every failure through one callback. Timeouts and refused
 * connections also show a short toast. A MyException passes through unchanged, and a Retrofit
 * HttpException keeps its status code and message.
 */
package com.ixnerel.videos.model.bean.bean;

import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.common.listener.OnHttpFinishListener;
import com.ixnerel.videos.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class MyConsumer<T> implements Consumer<T> {

    /**
     * Each branch of accept calls onFail on this listener, so a null listener throws
     * NullPointerException.
     */
    private  OnHttpFinishListener mListener;

    public MyConsumer(OnHttpFinishListener listener) {
        mListener = listener;
    }

    /**
     * Inputs that match no specific branch below are reported to the listener as a server error.
     */
    @Override
    public void accept(T throwable) throws Exception {
        if (throwable instanceof SocketTimeoutException || throwable instanceof ConnectException
        ) {
            ToastUtil.showShortTimeMsg(App.getInstance().getString(R.string.server_error));
            mListener.onFail(new MyException(500,App.getInstance().getString(R.string.server_error)));
            return;
        }
        if (throwable instanceof  MyException){
            mListener.onFail((MyException) throwable);
        }else if(throwable instanceof HttpException){
            HttpException httpException=(HttpException)throwable;
            // For example, a 404 response becomes MyException(404, its reason text), with no
            // toast.
            MyException e=new MyException(httpException.code() ,httpException.message());
            mListener.onFail(e);
        }else{
            mListener.onFail(new MyException(500,App.getInstance().getString(R.string.server_error)));
        }
    }
}
