/*
 * Stand-in for OkGo's DownloadManager (com.lzy.net:okgo, not served here): the saved download
 * records by tag. OkGo keeps them in a database; this keeps them in memory for the process.
 */
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Progress> records = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized Progress get(String tag) {
        return records.get(tag);
    }

    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
    }

    public synchronized void delete(String tag) {
        records.remove(tag);
    }

    public synchronized void deleteAll() {
        records.clear();
    }
}
