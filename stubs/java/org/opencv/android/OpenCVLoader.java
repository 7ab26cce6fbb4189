/*
 * Stand-in for org.opencv.android.OpenCVLoader, OpenCV's Android-only loader, which the served
 * org.openpnp:opencv jar does not carry. initDebug() loads the Linux native library that jar does
 * carry (nu.pattern.OpenCV.loadLocally()) and answers whether it loaded.
 */
package org.opencv.android;

public class OpenCVLoader {

    private static Boolean loaded;

    public static synchronized boolean initDebug() {
        if (loaded == null) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = Boolean.TRUE;
            } catch (Throwable t) {
                loaded = Boolean.FALSE;
            }
        }
        return loaded;
    }
}
