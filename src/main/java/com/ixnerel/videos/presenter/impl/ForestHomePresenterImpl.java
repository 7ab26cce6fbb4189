package com.ixnerel.videos.presenter.impl;

import android.text.TextUtils;

import com.ixnerel.videos.common.utils.DateUtils;
import com.ixnerel.videos.presenter.ForestHomePresenter;
import com.ixnerel.videos.view.activity.view.ForestHomeView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The forest's watering countdown. calculateTime sets how long is left (overTime minus
 * startTime); startDownCount then shows it once a second as HH:mm:ss and, when it runs out, hands
 * the view null so it reloads the forest.
 */
public class ForestHomePresenterImpl implements ForestHomePresenter {

    private ForestHomeView mView;
    private long remainingMillis;
    private Disposable disposable;

    public ForestHomePresenterImpl(ForestHomeView view) {
        mView = view;
    }

    /**
     * Each date is either "yyyy-MM-dd HH:mm:ss" or a millisecond timestamp. A date that cannot be
     * read leaves nothing to count down.
     */
    @Override
    public void calculateTime(String fromDate, String toDate) {
        long from = toMillis(fromDate);
        long to = toMillis(toDate);
        remainingMillis = from > 0 && to > from ? to - from : 0;
    }

    /**
     * Restarts the countdown from the time last calculated. With nothing left it only shows
     * 00:00:00, so a server that still reports no water does not make the view reload in a loop.
     */
    @Override
    public void startDownCount() {
        cancelDownCount();
        if (mView == null) {
            return;
        }
        if (remainingMillis <= 0) {
            mView.setDownCountTips(format(0));
            return;
        }
        mView.setDownCountTips(format(remainingMillis));
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    remainingMillis -= 1000;
                    if (mView == null) {
                        cancelDownCount();
                    } else if (remainingMillis <= 0) {
                        remainingMillis = 0;
                        cancelDownCount();
                        mView.setDownCountTips(null);
                    } else {
                        mView.setDownCountTips(format(remainingMillis));
                    }
                });
    }

    @Override
    public void cancelDownCount() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    private static long toMillis(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        if (TextUtils.isDigitsOnly(date)) {
            try {
                return Long.parseLong(date);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return DateUtils.convertToLong(date, DateUtils.TIME_FORMAT);
    }

    /**
     * Rounds up to whole seconds: 3,725,400 ms shows "01:02:06".
     */
    private static String format(long millis) {
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d",
                seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
