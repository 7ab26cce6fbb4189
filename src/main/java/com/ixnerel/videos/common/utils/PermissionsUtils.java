package com.ixnerel.videos.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission requests.
 */
public class PermissionsUtils {

    /**
     * Asks for those of the permissions the app does not hold yet; the answer arrives in the
     * activity's onRequestPermissionsResult with the request code. Nothing is asked when all are
     * held.
     */
    public static void getPermission(Activity activity, String[] permissions, int requestCode) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }
}
