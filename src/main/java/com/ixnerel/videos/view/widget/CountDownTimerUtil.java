package com.ixnerel.videos.view.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The one game countdown of the app (the number-wheel game): newInstance sets the tick interval,
 * startToCountDown runs a countdown of the given length and reports each tick and the end to a
 * listener, and stopCountDown stops it and returns the time that was left, so that a paused game
 * can go on later with startToCountDown(left, listener).
 */
public class CountDownTimerUtil {

    public interface OnCountDownTimerListener {
        void onFinishTimer();

        /**
         * @param millisUntilFinished time left, in milliseconds
         */
        void onNext(long millisUntilFinished);
    }

    private static CountDownTimerUtil sInstance;

    private long mIntervalMillis;
    private OnCountDownTimerListener mTimerListener;
    private Timer mCountDownTimer;

    private CountDownTimerUtil(long totalMillis, long intervalMillis) {
        mIntervalMillis = intervalMillis;
        mCountDownTimer = new Timer(totalMillis, intervalMillis);
    }

    /**
     * Creates the shared instance, replacing (and stopping) any earlier one.
     *
     * @param totalMillis    length of a full round; the running countdown starts with startToCountDown
     * @param intervalMillis time between two ticks
     */
    public static CountDownTimerUtil newInstance(int totalMillis, int intervalMillis) {
        if (sInstance != null) {
            sInstance.mCountDownTimer.cancel();
        }
        sInstance = new CountDownTimerUtil(totalMillis, intervalMillis);
        return sInstance;
    }

    public void setTimerListener(OnCountDownTimerListener listener) {
        mTimerListener = listener;
    }

    /**
     * The timer now running, or the last one that ran.
     */
    public Timer getCountDownTimer() {
        return mCountDownTimer;
    }

    /**
     * Starts a countdown of millis milliseconds, stopping the one that runs now. The listener
     * given here receives the ticks from now on. Does nothing before newInstance.
     */
    public static void startToCountDown(long millis, OnCountDownTimerListener listener) {
        if (sInstance == null) {
            return;
        }
        sInstance.mCountDownTimer.cancel();
        sInstance.mTimerListener = listener;
        sInstance.mCountDownTimer = sInstance.new Timer(millis, sInstance.mIntervalMillis);
        sInstance.mCountDownTimer.start();
    }

    /**
     * Stops the running countdown.
     *
     * @return the milliseconds that were left; for a countdown already stopped, what was left when
     * it stopped (0 once it has run out)
     */
    public static long stopCountDown() {
        if (sInstance == null) {
            return 0;
        }
        return sInstance.mCountDownTimer.cancel();
    }

    /**
     * A countdown on the main thread that ticks every interval and can tell how much time is
     * left when it is cancelled.
     */
    public class Timer {

        private final long mMillisInFuture;
        private final long mInterval;
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private long mStopTimeInFuture;
        private long mMillisLeft;
        private boolean mCancelled;
        private boolean mRunning;

        private final Runnable mTick = new Runnable() {
            @Override
            public void run() {
                if (mCancelled || !mRunning) {
                    return;
                }
                long left = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    mRunning = false;
                    mMillisLeft = 0;
                    if (mTimerListener != null) {
                        mTimerListener.onFinishTimer();
                    }
                    return;
                }
                long tickStart = SystemClock.elapsedRealtime();
                if (mTimerListener != null) {
                    mTimerListener.onNext(left);
                }
                if (mCancelled || !mRunning) {
                    return;
                }
                long delay = Math.min(left, mInterval) - (SystemClock.elapsedRealtime() - tickStart);
                mHandler.postDelayed(this, Math.max(0, delay));
            }
        };

        Timer(long millisInFuture, long interval) {
            mMillisInFuture = millisInFuture;
            mMillisLeft = millisInFuture;
            mInterval = interval;
        }

        void start() {
            mCancelled = false;
            mRunning = true;
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            mHandler.removeCallbacks(mTick);
            mHandler.post(mTick);
        }

        /**
         * Stops the timer and returns the milliseconds that were left.
         */
        long cancel() {
            mHandler.removeCallbacks(mTick);
            if (mRunning) {
                mMillisLeft = Math.max(0, mStopTimeInFuture - SystemClock.elapsedRealtime());
            }
            mRunning = false;
            mCancelled = true;
            return mMillisLeft;
        }

        /**
         * Marks the timer cancelled (true) or not (false); a cancelled timer sends no more ticks.
         */
        public void setmCancelled(boolean cancelled) {
            mCancelled = cancelled;
        }
    }
}
