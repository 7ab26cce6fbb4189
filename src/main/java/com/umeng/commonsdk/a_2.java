/*
 * Starts, at most once per process, a background thread that sends one internal event through the
 * work dispatcher. The send happens only when the code runs in the app's main process and the
 * envelope builder reports it is ready for the internal business type.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.commonsdk.framework.UMEnvelopeBuild;
import com.umeng.commonsdk.framework.UMFrUtils;
import com.umeng.commonsdk.framework.UMLogDataProtocol;
import com.umeng.commonsdk.framework.UMWorkDispatch;
import com.umeng.commonsdk.internal.b;
import com.umeng.commonsdk.statistics.common.ULog;

public class a_2 {

    /**
     * Set to true once the thread has been started, after which later calls do nothing; nothing
     * here resets it.
     */
    private static boolean a = false;

    /**
     * Synchronized so two concurrent callers cannot both pass the flag check and start two
     * threads.
     */
    synchronized public static void a(final Context context) {
        try {
            if (context != null) {
                if (!a) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An Android app's main process is named after its package, so
                                // comparing the two names filters out secondary processes.
                                String currentProcessName = UMFrUtils.getCurrentProcessName(context);
                                String mainProcessName = context.getPackageName();
                                // Only report from the main process
                                if (!TextUtils.isEmpty(currentProcessName) && !TextUtils.isEmpty(mainProcessName) && currentProcessName.equals(mainProcessName)) {
                                    if (UMEnvelopeBuild.isReadyBuild(context, UMLogDataProtocol.UMBusinessType.U_INTERNAL)) {
                                        UMWorkDispatch.sendEvent(context, 32777, b.a(context).a(), null);
                                    }
                                }
                            } catch (Throwable e) {
                            }
                        }
                    }).start();
                    // Set right after start rather than after the send, so a skipped or failed
                    // send is not retried on later calls.
                    a = true;
                }
                // A null context returns without setting the flag, so a later call with a real
                // context can still start the thread.
                return;
            }
        } catch (Throwable e) {
            ULog.e("internal", "e is " + e.getMessage());
        }

    }

}
