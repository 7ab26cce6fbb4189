package com.ixnerel.videos.common.utils;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ixnerel.videos.App;

import java.io.File;

/**
 * Uploads pictures to the app's object storage bucket (the OSS client of App), blocking; call it
 * off the main thread.
 */
public class UploadHelper {

    private static final String TAG = "UploadHelper";
    private static final String BUCKET = "example-bucket";
    private static final String IMAGE_FOLDER = "userImage/android/";

    /**
     * Uploads the picture at the path and returns its public URL, or null when the file is missing
     * or the upload fails.
     */
    public static String uploadImage(String filePath) {
        if (filePath == null) {
            return null;
        }
        File file = new File(filePath);
        if (!file.isFile()) {
            return null;
        }
        String objectKey = IMAGE_FOLDER + StringUtil.get32UUID() + "_" + file.getName();
        try {
            App.getOssClient().putObject(new PutObjectRequest(BUCKET, objectKey, filePath));
            // the object's address as the client put it (path style, at the endpoint App sets)
            return App.ossEndpoint() + "/" + BUCKET + "/" + objectKey;
        } catch (ClientException | ServiceException e) {
            Log.e(TAG, "upload of " + filePath + " failed", e);
            return null;
        }
    }
}
