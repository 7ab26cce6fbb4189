/*
 * Stand-in for OkServer's OkDownload (com.lzy.net:okserver, on jcenter only, which is gone): the
 * download tasks by tag, run on a thread pool into one folder.
 */
package com.lzy.okserver;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    /** A task for the URL under the tag (the one already made under this tag, if any). */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        synchronized (INSTANCE.tasks) {
            DownloadTask task = INSTANCE.tasks.get(tag);
            if (task == null) {
                Progress progress = new Progress();
                progress.tag = tag;
                progress.url = request.getUrl();
                progress.folder = INSTANCE.folder;
                task = new DownloadTask(progress);
                INSTANCE.tasks.put(tag, task);
            }
            return task;
        }
    }

    /** The task of a saved record, to start it again (it goes on from what it has) or remove it. */
    public static DownloadTask restore(Progress progress) {
        synchronized (INSTANCE.tasks) {
            DownloadTask task = INSTANCE.tasks.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                INSTANCE.tasks.put(progress.tag, task);
            }
            return task;
        }
    }

    /** Removes every task and its record (the files stay). */
    public void removeAll() {
        List<DownloadTask> all;
        synchronized (tasks) {
            all = new ArrayList<>(tasks.values());
        }
        for (DownloadTask task : all) {
            task.remove(false);
        }
        DownloadManager.getInstance().deleteAll();
    }

    public void forget(String tag) {
        synchronized (tasks) {
            tasks.remove(tag);
        }
    }
}
