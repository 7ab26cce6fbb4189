/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry
 * here): the callback a time picker reports its pick to.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the picked date (at the start of the picked day) when the user confirms.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
