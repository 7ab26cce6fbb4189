/*
 * Stand-in for MobTools' FileUtils (com.mob.tools, part of Mob's SDK, not served here).
 */
package com.mob.tools.utils;

import java.io.File;

public class FileUtils {

    /** Deletes the file, or the folder with all it holds; true when nothing is left. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }
}
