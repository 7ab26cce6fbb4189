/*
 * Counts down once per second. startCount subscribes to an RxJava interval delivered on the
 * Android main thread, and each tick passes the current count to the listener and then decrements
 * it, so the default gives 15, 14, 13 and so on. The interval does not stop at zero; endCount or
 * release disposes it. Call endCount before startCount again, because a second subscription
 * overwrites the stored disposable.
 */
package com.ixnerel.videos.common.utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DownCountUtil {

    private long count = 15;
    private Disposable disposable;
    private OnTimeListener listener;

    public interface OnTimeListener {
        void restTime(Long time);
    }

    public void setListener(OnTimeListener listener) {
        this.listener = listener;
    }

    public void startCount() {
        Observable.interval(1, TimeUnit.SECONDS)//每隔一秒发送一条数据
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // With no listener set, a tick does nothing and count is not decremented.
                        if (listener != null)
                            listener.restTime(count--);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Restarts from 15 regardless of any value set with setTime.
     */
    public void resetDownCount() {
        endCount();
        count = 15;
        startCount();
    }

    /**
     * Only changes the next value delivered; it neither starts nor restarts the interval.
     */
    public void setTime(int time) {
        count = time;
    }


    public void endCount() {
        if (disposable != null)
            disposable.dispose();
    }

    public void release() {
        endCount();
        listener = null;
        disposable = null;
    }
}
