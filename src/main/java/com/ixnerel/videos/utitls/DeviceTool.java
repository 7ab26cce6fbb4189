/*
 * Reads device identity from Build: returns the serial string, or an empty string if reading it
 * throws, and reports whether the model name starts with any prefix in a fixed list.
 */
package com.ixnerel.videos.utitls;

import android.os.Build;

public class DeviceTool {
    /**
     * 获取设备序列号，获取失败时返回空字符串
     */
    public static String getDeviceId() {
        String deviceId = "";
        try {
            deviceId = android.os.Build.SERIAL;
        } catch (Exception ex) {
        }

        return deviceId;
    }

    public static boolean isTablePC() {
        String[] models = {"X20L", "KX20", "M18", "TablePC", "tablePC", "Q110", "tb8781p1_64", "Trillusion", "RGO", "rkx11", "RKX11", "A68", "HQ1","A12","Q12Pro"};
        String model = Build.MODEL;
        for (int i = 0; i < models.length; i++) {
            // matches() must cover the whole string, so "^prefix(.*)" is true only when the model
            // begins with the prefix. For example, "M18Pro" matches "M18". The check is
            // case-sensitive, so "TablePC" and "tablePC" are listed separately.
            if (model.matches("^" + models[i] + "(.*)")) {
                return true;
            }
        }
        return false;
    }

}
