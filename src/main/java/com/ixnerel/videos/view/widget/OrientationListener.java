/*
 * Turns accelerometer readings into one of four orientation codes using the x and y gravity
 * components, and calls the listener only when the code differs from the last one. The stored code
 * starts at 1, so a first reading that also maps to 1 triggers no callback.
 */
package com.ixnerel.videos.view.widget;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class OrientationListener implements SensorEventListener {

    private int mOrientation = 1;
    private OnOrientationChangeListener mListener;

    public OrientationListener(OnOrientationChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();

        // only accelerometer events are handled
        if (1 != sensorType) {
            return;
        }

        float[] values = event.values;
        float x = values[0];
        float y = values[1];

        int orientation;
        // Upright with x≈0, y≈9.8 gives 1; x≈9.8, y≈0 gives 0; x≈-9.8 gives 8; lying flat (x≈0,
        // y≈0) fails all three tests and gives 9.
        if (x < 4.5f && x >= -4.5f && y >= 4.5f) {
            orientation = 1;

        } else if (x >= 4.5f && y < 4.5f && y >= -4.5f) {
            orientation = 0;

        } else if (x <= -4.5f && y < 4.5f && y >= -4.5f) {
            orientation = 8;

        } else {
            orientation = 9;
        }
        if (mOrientation != orientation) {
            if (mListener != null) {
                mListener.orientationChanged(orientation);
            }
            // Updated even with a null listener, so a listener set later only hears about later
            // changes.
            mOrientation = orientation;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnOrientationChangeListener {
        void orientationChanged(int orientation);
    }
}
