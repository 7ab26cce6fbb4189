/*
 * Stand-in for the ZBar scanner (cn.bertsir.zbar, JitPack only, not served by any registry here):
 * the entry point that starts a scan. A camera scanner is a device this stand-in does not have: a
 * scan finds the code put before it, the text of the system property "zbar.scan.content" (set by
 * a test or a run), and hands it on; with none set it finds nothing and never calls back.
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

    /** Hands on the code before the scanner, if any; otherwise logs that nothing was scanned. */
    public void startScan(Context context, OnScanResultCallback callback) {
        String content = System.getProperty("zbar.scan.content");
        if (content == null) {
            Log.i(TAG, "no code before the scanner: nothing scanned"
                    + (mConfig == null ? " (no config)" : ""));
            return;
        }
        ScanResult result = new ScanResult();
        result.setContent(content);
        callback.onScanSuccess(result);
    }

    /**
     * Receives what a scan found.
     */
    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
