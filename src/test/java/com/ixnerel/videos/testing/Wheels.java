package com.ixnerel.videos.testing;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Picks in a picker dialog of wheels as its user does: turns each wheel to a label, then confirms. */
public final class Wheels {

    private Wheels() {
    }

    /** In the newest dialog, turns the wheels in order to these labels and taps its OK button. */
    public static void pick(String... labels) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        for (int i = 0; i < labels.length; i++) {
            turn(wheels.get(i), labels[i]);
        }
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        String ok = dialog.getContext().getString(android.R.string.ok);
        for (TextView text : texts) {
            if (ok.contentEquals(text.getText())) {
                text.performClick();
                Driver.settle();
                return;
            }
        }
        throw new AssertionError("the picker has no " + ok + " button");
    }

    /** Sets the wheel to the label and tells its listener, as a fling that stops there does. */
    private static void turn(NumberPicker wheel, String label) {
        int value = Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
        if (value < 0) {
            throw new AssertionError(label + " is not on the wheel " + Arrays.toString(wheel.getDisplayedValues()));
        }
        int old = wheel.getValue();
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(wheel, "mOnValueChangeListener");
        if (listener != null && old != value) {
            listener.onValueChange(wheel, old, value);
        }
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, found);
            }
        }
    }
}
