/*
 * Stand-in for AndroidAutoSize (me.jessyan:autosize, not served by any registry here): the
 * interface an activity implements to give its own design size. Nothing rescales under this
 * stand-in; the activities' answers are kept as they are.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
