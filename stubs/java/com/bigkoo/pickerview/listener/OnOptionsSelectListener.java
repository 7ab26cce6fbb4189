/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry
 * here): the callback an options picker reports its pick to.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the picked index of each column (0 for a column that is not shown) when the user
 * confirms.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
