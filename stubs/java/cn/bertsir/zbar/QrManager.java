/*
 * Stand-in for the ZBar scanner (cn.bertsir.zbar, JitPack only, not served by any registry here):
 * the entry point that starts a scan. A camera scanner is a device this stand-in does not have, so
 * a scan finds nothing and the callback is never called.
 */
package cn.bertsir.zbar;

import android.content.Context;
import android.util.Log;

import cn.bertsir.zbar.Qr.ScanResult;

/**
 * Holds the scan settings and starts scans.
 */
public class QrManager {

    private static final String TAG = "QrManager";
    private static final QrManager INSTANCE = new QrManager();

    private QrConfig mConfig;

    private QrManager() {
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        mConfig = config;
        return this;
    }

    /** No scanner here: logs that nothing was scanned and never calls callback. */
    public void startScan(Context context, OnScanResultCallback callback) {
        Log.i(TAG, "no camera scanner available: nothing scanned"
                + (mConfig == null ? " (no config)" : ""));
    }

    /**
     * Receives what a scan found.
     */
    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
