/*
 * onStartCommand accepts a URL only when no download is running. It then starts a worker thread
 * that downloads with OkHttp and checks the package name and certificates through PackageManager.
 * On failure the thread deletes the file. It then posts to the UI thread, which either installs or
 * shows a toast, clears the downloading flag and stops the service. The flag is the only state
 * shared between starts.
 */
package com.ixnerel.videos.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.ixnerel.videos.R;
import com.ixnerel.videos.common.constanst.PathConstanst;
import com.ixnerel.videos.common.utils.DeviceUtils;
import com.ixnerel.videos.common.utils.ToastUtil;
import com.ixnerel.videos.common.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads an app update (extra "apk_url") to PathConstanst.APK_LOCATION and hands it to the
 * installer, but only when it is this app signed with the same certificates; otherwise the file
 * is deleted. One download at a time; the service stops itself afterwards.
 */
public class DownAPKService extends Service {

    public static final String EXTRA_APK_URL = "apk_url";

    private static final String TAG = "DownAPKService";

    /**
     * Set when a start is accepted and cleared only in the UI-thread callback. Any start in
     * between is ignored.
     */
    private volatile boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent counts as having no URL.
        final String url = intent == null ? null : intent.getStringExtra(EXTRA_APK_URL);
        if (TextUtils.isEmpty(url) || downloading) {
            // While a download runs, stopSelf(startId) with this newest id would stop the service
            // under the running worker. So the service stops itself only when idle.
            if (!downloading) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        downloading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = new File(PathConstanst.APK_LOCATION);
                // The && short-circuits, so the signature check runs only on a fully written file.
                final boolean ok = download(url, apk) && isSignedLikeThisApp(apk.getAbsolutePath());
                // Any failure removes the file, whether it was a partial download or a foreign
                // signature. If deletion fails, that is only logged.
                if (!ok && apk.exists() && !apk.delete()) {
                    Log.w(TAG, "cannot delete " + apk);
                }
                // The install, the toast and the flag reset all happen on the UI thread, in that
                // order.
                UIUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            DeviceUtils.install(DownAPKService.this, apk.getAbsolutePath());
                        } else {
                            ToastUtil.showShortTimeMsg(R.string.update_fail);
                        }
                        downloading = false;
                        // The no-argument stopSelf stops the service whatever later start ids
                        // exist; those starts were ignored while downloading.
                        stopSelf();
                    }
                });
            }
        }, TAG).start();
        return START_NOT_STICKY;
    }

    private boolean download(String url, File target) {
        File dir = target.getParentFile();
        // The target folder is created if it is missing, and a failed mkdirs aborts before any
        // network call.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return false;
        }
        // Connecting may take up to 15 s, and each read may wait up to 60 s. There is no limit on
        // the total download time.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Response response = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // execute blocks, which is fine on the worker thread. A malformed URL makes
            // Request.Builder.url throw IllegalArgumentException, and that is caught below.
            response = client.newCall(new Request.Builder().url(url).build()).execute();
            ResponseBody body = response.body();
            // A non-2xx answer, for example 404, is logged with its code and returns false. The
            // finally block still closes the response.
            if (!response.isSuccessful() || body == null) {
                Log.e(TAG, "download of " + url + " answered HTTP " + response.code());
                return false;
            }
            in = body.byteStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the body.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            return true;
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "download of " + url + " failed", e);
            return false;
        } finally {
            // Runs on every path, including the early return, so no stream or connection is left
            // open.
            closeQuietly(in);
            closeQuietly(out);
            if (response != null) {
                response.close();
            }
        }
    }

    @SuppressWarnings("deprecation")
    private boolean isSignedLikeThisApp(String apkPath) {
        PackageManager pm = getPackageManager();
        // Parses the downloaded file as an APK. The result is null when the file is not a readable
        // package.
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        // The archive must carry this app's own package name.
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] a = archive.signatures;
            Signature[] b = installed.signatures;
            // A package with no signatures on either side is rejected, never accepted as an empty
            // match.
            if (a == null || b == null || a.length == 0 || b.length == 0) {
                return false;
            }
            // Set equality ignores order but requires exactly the same certificates, so one extra
            // or missing certificate fails.
            return new HashSet<>(Arrays.asList(a)).equals(new HashSet<>(Arrays.asList(b)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Close errors are ignored, because the download result has already been decided by then.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
