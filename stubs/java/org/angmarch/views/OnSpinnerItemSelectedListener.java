/*
 * Stand-in for NiceSpinner (com.github.arcadefire:nice-spinner, not served by any registry here):
 * the listener told which item the user picked.
 */
package org.angmarch.views;

import android.view.View;

/**
 * Called when the user picks the item at position from the spinner's list.
 */
public interface OnSpinnerItemSelectedListener {

    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
