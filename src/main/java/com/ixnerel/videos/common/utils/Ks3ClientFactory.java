package com.ixnerel.videos.common.utils;

import android.content.Context;

import com.ksyun.ks3.services.Ks3Client;
import com.ksyun.ks3.services.Ks3ClientConfiguration;

/**
 * The object storage client that pictures are uploaded with.
 */
public class Ks3ClientFactory {

    public static Ks3Client getDefaultClient(Context context) {
        return new Ks3Client(context.getApplicationContext(), Ks3ClientConfiguration.getDefaultConfiguration());
    }
}
