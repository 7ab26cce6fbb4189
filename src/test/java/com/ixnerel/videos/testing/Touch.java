package com.ixnerel.videos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

/** A user's finger on a whole screen: a fling across it (the screens that read gestures take it where no view does). */
public final class Touch {

    private Touch() {
    }

    /** A quick stroke from the screen's middle by (dx, dy) pixels, in 60 ms. */
    public static void fling(Activity screen, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        float x = 540;
        float y = 960;
        send(screen, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 3; step++) {
            send(screen, MotionEvent.obtain(down, down + 20L * step, MotionEvent.ACTION_MOVE, x + dx * step / 3, y + dy * step / 3, 0));
        }
        send(screen, MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void send(Activity screen, MotionEvent event) {
        // as the window hands it: to the views first, to the screen where none takes it
        screen.dispatchTouchEvent(event);
        event.recycle();
    }
}
