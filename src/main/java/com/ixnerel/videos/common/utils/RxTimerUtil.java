package com.ixnerel.videos.common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One shared RxJava timer on the main thread: either a one-shot delay with a callback or a
 * repeating tick that counts the ticks passed while not paused. Starting either one replaces the
 * timer that is running.
 */
public class RxTimerUtil {

    private static Disposable disposable;
    private static volatile boolean isPause;
    private static long tickCount;

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * After the delay in milliseconds, calls next on the main thread once.
     */
    public static synchronized void timer(long milliseconds, final IRxNext next) {
        cancel();
        disposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (next != null) {
                        next.doNext(number);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Ticks every given number of milliseconds until cancelled, counting the ticks that pass while
     * not paused. Starting it also ends the pause.
     */
    public static synchronized void interval(long milliseconds) {
        cancel();
        isPause = false;
        disposable = Observable.interval(milliseconds, milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    if (!isPause) {
                        tickCount++;
                    }
                }, Throwable::printStackTrace);
    }

    public static void setIsPause(boolean pause) {
        isPause = pause;
    }

    /**
     * Stops the running timer, if any.
     */
    public static synchronized void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }
}
