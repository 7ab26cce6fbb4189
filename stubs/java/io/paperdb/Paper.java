/*
 * Stand-in for Paper (io.paperdb:paperdb, not served by any registry here): a key-value store of
 * Java objects in the app's files folder. This stand-in keeps the calls the app makes: init, the
 * default book, and a Book's write/read/delete. Objects are serialized with Kryo, as Paper does.
 */
package io.paperdb;

import android.content.Context;

import java.io.File;

public class Paper {

    private static File sRoot;
    private static Book sDefaultBook;

    public static void init(Context context) {
        sRoot = new File(context.getFilesDir(), "io.paperdb");
        sDefaultBook = null;
    }

    public static synchronized Book book() {
        if (sRoot == null) {
            throw new IllegalStateException("Paper.init(context) must be called first");
        }
        if (sDefaultBook == null) {
            sDefaultBook = new Book(sRoot);
        }
        return sDefaultBook;
    }
}
