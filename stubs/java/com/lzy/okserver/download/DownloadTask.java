/*
 * Stand-in for OkServer's DownloadTask (com.lzy.net:okserver, not served here): one download with
 * OkHttp into the OkDownload folder. A restored task continues its partial file with a Range
 * request from currentSize. Listeners hear about it on the main thread.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Progress progress;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean save;
    private volatile Future<?> running;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    /** Keeps the task's record in DownloadManager, so that it can be restored. */
    public DownloadTask save() {
        save = true;
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public synchronized void start() {
        if (running != null && !running.isDone()) {
            return;
        }
        if (progress.folder == null) {
            progress.folder = OkDownload.getInstance().getFolder();
        }
        running = OkDownload.getInstance().getThreadPool().submit(this::download);
    }

    /** Stops the task and drops its record, and the file too when asked. */
    public void remove(boolean deleteFile) {
        Future<?> current = running;
        if (current != null) {
            current.cancel(true);
        }
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().forget(progress.tag);
        if (deleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Told at once, so that a listener's own clean-up runs before the caller goes on
            // (e.g. saves a new task under the same tag).
            for (DownloadListener listener : new ArrayList<>(listeners)) {
                listener.onRemove(progress);
            }
        } else {
            post(listener -> listener.onRemove(progress));
        }
    }

    private void download() {
        File folder = new File(progress.folder);
        folder.mkdirs();
        if (progress.fileName == null) {
            String path = progress.url.replaceFirst("[?#].*$", "");
            progress.fileName = path.substring(path.lastIndexOf('/') + 1);
        }
        File file = new File(folder, progress.fileName);
        progress.filePath = file.getAbsolutePath();
        // Only what this task has itself written (its record's currentSize, still all on disk) is
        // continued; any other file of that name is downloaded over.
        long have = progress.currentSize > 0 && file.length() == progress.currentSize ? progress.currentSize : 0;
        Request.Builder request = new Request.Builder().url(progress.url);
        if (have > 0) {
            request.header("Range", "bytes=" + have + "-");
        }
        progress.status = Progress.LOADING;
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            boolean resumed = response.code() == 206;
            if (!resumed) {
                have = 0;
            }
            progress.currentSize = have;
            progress.totalSize = body.contentLength() < 0 ? -1 : have + body.contentLength();
            update();
            post(listener -> listener.onStart(progress));
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, resumed)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (Thread.currentThread().isInterrupted()) {
                        progress.status = Progress.PAUSE;
                        return;
                    }
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    update();
                    post(listener -> listener.onProgress(progress));
                }
            }
            progress.status = Progress.FINISH;
            progress.fraction = 1f;
            update();
            post(listener -> listener.onFinish(file, progress));
        } catch (IOException e) {
            progress.status = Progress.ERROR;
            progress.exception = e;
            update();
            post(listener -> listener.onError(progress));
        }
    }

    private void update() {
        if (save && DownloadManager.getInstance().get(progress.tag) != null) {
            DownloadManager.getInstance().replace(progress);
        }
    }

    private interface Call {
        void on(DownloadListener listener);
    }

    private void post(Call call) {
        List<DownloadListener> current = new ArrayList<>(listeners);
        main.post(() -> {
            for (DownloadListener listener : current) {
                call.on(listener);
            }
        });
    }
}
