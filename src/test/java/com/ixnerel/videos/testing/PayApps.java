package com.ixnerel.videos.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;

/**
 * The phone's wallet apps: Alipay and WeChat installed as packages, so that the app offers to pay
 * with them. They are not the real apps: the pay SDKs find no wallet to pay in and answer unpaid.
 */
public final class PayApps {

    public static final String ALIPAY = "com.eg.android.AlipayGphone";
    public static final String WECHAT = "com.tencent.mm";

    private PayApps() {
    }

    public static void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }
}
