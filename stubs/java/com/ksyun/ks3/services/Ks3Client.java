/*
 * Stand-in for the Kingsoft KS3 object storage SDK (com.ksyun.ks3, a vendor SDK no registry
 * serves). The object store can't be had: this client keeps each uploaded object as a file on this
 * machine, under the folder named by the system property "ks3.store.dir" (by default
 * java.io.tmpdir/ks3), at bucket/key; the request's URL is then the file: URL of that copy.
 */
package com.ksyun.ks3.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.services.handler.PutObjectResponseHandler;
import com.ksyun.ks3.services.request.PutObjectRequest;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import cz.msebera.android.httpclient.Header;

public class Ks3Client {

    private final Handler main = new Handler(Looper.getMainLooper());

    public Ks3Client(Context context, Ks3ClientConfiguration configuration) {
    }

    /** Uploads on a worker thread; the handler hears about it on the main thread. */
    public void putObject(PutObjectRequest request, PutObjectResponseHandler handler) {
        main.post(handler::onTaskStart);
        new Thread(() -> {
            File stored = new File(new File(storeDir(), request.getBucket()), request.getKey());
            try {
                stored.getParentFile().mkdirs();
                Files.copy(request.getFile().toPath(), stored.toPath(), StandardCopyOption.REPLACE_EXISTING);
                request.setUrl(stored.toURI().toString());
                main.post(() -> {
                    handler.onTaskProgress(100);
                    handler.onTaskSuccess(200, new Header[0]);
                    handler.onTaskFinish();
                });
            } catch (IOException e) {
                main.post(() -> {
                    handler.onTaskFailure(500, new Ks3Error(e.getMessage()), new Header[0], null, e);
                    handler.onTaskFinish();
                });
            }
        }, "ks3-put").start();
    }

    private static File storeDir() {
        return new File(System.getProperty("ks3.store.dir", new File(System.getProperty("java.io.tmpdir"), "ks3").getPath()));
    }
}
