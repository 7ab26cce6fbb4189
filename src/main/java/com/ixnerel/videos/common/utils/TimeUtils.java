package com.ixnerel.videos.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixnerel.videos.common.listener.OnCountDownTimerEndListener;

/**
 * Countdowns shown on a text view, e.g. the "send again" button of an SMS code.
 */
public class TimeUtils {

    /**
     * Counts down the seconds on the view, which is disabled meanwhile. Each second it shows the
     * running text: formatted with the seconds left when it holds a format (e.g. "%ds"), else
     * preceded by them ("59s …"). At the end it shows the end text, is enabled again and the
     * listener is told.
     */
    public static CountDownTimer countDownTimer(final TextView textView, long seconds, final String runningText,
                                                final String endText, final OnCountDownTimerEndListener listener) {
        textView.setEnabled(false);
        CountDownTimer timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long left = (millisUntilFinished + 999) / 1000;
                textView.setText(runningText(runningText, left));
            }

            @Override
            public void onFinish() {
                textView.setText(endText);
                textView.setEnabled(true);
                if (listener != null) {
                    listener.onCountTimerEnd();
                }
            }
        };
        timer.start();
        return timer;
    }

    private static String runningText(String text, long secondsLeft) {
        if (text == null) {
            return secondsLeft + "s";
        }
        if (text.contains("%d")) {
            return String.format(text, secondsLeft);
        }
        if (text.contains("%s")) {
            return String.format(text, String.valueOf(secondsLeft));
        }
        return secondsLeft + "s " + text;
    }
}
