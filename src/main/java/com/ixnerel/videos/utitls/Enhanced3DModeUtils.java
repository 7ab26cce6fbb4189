/*
 * Decides whether enhanced 3D mode is on from the device model. It returns false when Build.MODEL
 * contains any string in a static list, and true otherwise.
 */
package com.ixnerel.videos.utitls;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 判断手机是否开启3D裸眼增强模式
 */
public class Enhanced3DModeUtils {
    /**
     * The list is public and mutable, so entries added elsewhere also take part in the check.
     */
    public static List<String> phoneModes = new ArrayList<>();
    static {
        phoneModes.add("RMX1901");
        phoneModes.add("X21");
        phoneModes.add("PBCM10");
        phoneModes.add("PBCT10");
        phoneModes.add("PACM00");
        phoneModes.add("PACT00");
    }

    /**
     * 判断手机是否开启3D裸眼增强功能
     */
    public static boolean isOpenEnhanced3DMode(){
        boolean isOpenEnhanced = true;
        String mode = Build.MODEL;
        for(String str: phoneModes){
            // contains() matches anywhere in the model name. For example, a model "vivo X21A"
            // contains "X21" and turns the mode off.
            if(mode.contains(str)){
                return false;
            }
        }
        return isOpenEnhanced;
    }

}
