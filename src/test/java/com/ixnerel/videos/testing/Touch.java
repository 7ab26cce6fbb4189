package com.ixnerel.videos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.function.Predicate;

/** A user's finger on a whole screen or on a view: a fling across it (the screens that read gestures take it where no view does), a tap on a spot of a view. */
public final class Touch {

    private Touch() {
    }

    /** A quick stroke from the screen's middle by (dx, dy) pixels, in 60 ms. */
    public static void fling(Activity screen, float dx, float dy) {
        // as the window hands it: to the views first, to the screen where none takes it
        stroke(screen::dispatchTouchEvent, 540, 960, dx, dy);
    }

    /** A quick stroke from the view's middle by (dx, dy) pixels, in 60 ms (e.g. a page scrolled, a list pulled up). */
    public static void fling(View view, float dx, float dy) {
        stroke(view::dispatchTouchEvent, view.getWidth() / 2f, view.getHeight() / 2f, dx, dy);
    }

    private static void stroke(Predicate<MotionEvent> target, float x, float y, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        send(target, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 3; step++) {
            send(target, MotionEvent.obtain(down, down + 20L * step, MotionEvent.ACTION_MOVE, x + dx * step / 3, y + dy * step / 3, 0));
        }
        send(target, MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on this spot (a view inside the given one, e.g. a row's check box): the view under the finger that takes touches gets it, a child before its row. */
    public static void tap(View view, View spot) {
        int[] at = new int[2];
        int[] in = new int[2];
        view.getLocationInWindow(at);
        spot.getLocationInWindow(in);
        float x = in[0] - at[0] + spot.getWidth() / 2f;
        float y = in[1] - at[1] + spot.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            send(view::dispatchTouchEvent, MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(Predicate<MotionEvent> target, MotionEvent event) {
        target.test(event);
        event.recycle();
    }
}
