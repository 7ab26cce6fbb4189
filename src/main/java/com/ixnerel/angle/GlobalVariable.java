/*
 * Holds calibration state in static fields shared across the app: vertex layout constants for GL
 * buffers, the tuning state, the viewing angle and the lens spacing dw. setAngle and setDw store
 * fresh values. getAngle(Context) returns the fresh angle when isFirstBoolean is set; otherwise it
 * returns the cached angle, reading movie_angle from preferences while that cache is 0.
 * getangleGWidth loads the model string and sets dw, and getAngle(float) needs that string, so it
 * must be called after getangleGWidth.
 */
package com.ixnerel.angle;

import android.content.Context;
import android.util.Log;

import com.ixnerel.FaceDetector.tuning;
import com.ixnerel.util.Constants;
import com.ixnerel.util.SharedPrefsUtil;

/**第一次/第n次读取角度与宽度对应的class*/

/**
 * 维护整体运行的重要区别,方便在不同的地方引用,便于维护,便于存储状态
 * <p>
 */
public class GlobalVariable {

    public static final int Variable_Return_Value = 111115;
    /**
     * 每个float的字节数
     */
    public static final int FLOAT_SIZE_BYTES = 4;
    /**
     * A vertex is 5 floats, so the stride is 5 × 4 = 20 bytes. The two offsets count floats,
     * giving 3 position floats at 0 and 2 texture floats from 3.
     */
    public static final int VERTICES_DATA_STRIDE_BYTES = 5 * FLOAT_SIZE_BYTES;//每行数据跨度字节数,默认=20
    public static final int VERTICES_DATA_POS_OFFSET = 0;//顶点数据,开始位置
    public static final int VERTICES_DATA_UV_OFFSET = 3;//纹理数据,开始位置
    public static boolean isFirstBoolean;
    // 状态
    public static tuning CalbStateEnum = tuning.ANGLE;
    /**
     * 0 doubles as "not loaded": while it is 0, getAngle(Context) reads preferences again, so a
     * stored angle of exactly 0 is reread on every call.
     */
    public static float angle = 0f;
    /**
     * 两镜片之间的间距调节值
     */
    public static float int_angle_dw = 0.027f;
    public static float int_new_angle_dw = 0.027f;
    public static float dw = 0.0f;
    /**
     * 真实两镜片之间的间距
     */
    public static float realdw = 0.0f;
    /**
     * 误差修正单位
     */
    public static float unit = 0.02f;
    /**
     * 默认baseview偏移
     */
    public static int baseview = 0;

    /**
     * Null until getangleGWidth reads it; getAngle(float) calls equals on it.
     */
    private static String phoneModel;
    public static float newAngle;
    public static float newDw;

    public static void setIsFirst(boolean isFirst) {
        isFirstBoolean = isFirst;
    }

    public static float getAngle(Context context) {
        if(isFirstBoolean) {
            angle = newAngle;
            Log.v("GnewAngle:---1", newAngle+"");
        } else {
            Log.v("GlobalVariable::::---1", angle+"");
            if(angle == 0f) {
                // newAngle serves as the default when movie_angle has never been stored.
                angle = SharedPrefsUtil.getValue(context, "movie_angle", newAngle);
            }

            Log.v("GlobalVariable::::---", angle+"");
        }
        return angle;
    }

    /**
     * Reads the model string for getAngle(float), then sets dw to newDw plus int_angle_dw and
     * returns it; for example, 0.1 + 0.027 = 0.127.
     */
    public static float getangleGWidth(Context context) {
        phoneModel = SharedPrefsUtil.getValue(context, Constants.MODEL, "");
        if(SharedPrefsUtil.getValue(context, "new_lcd", 2) == 1) {
            dw = newDw + int_angle_dw;
        } else {
            dw = newDw + int_angle_dw;
        }
        Log.i("AngleActivity", "dw: "+dw);
        return dw;
    }

    /**
     * Computes the same sum as getangleGWidth without the preference reads, so phoneModel stays as
     * it was.
     */
    public static float geteyeGWidth() {
        dw = newDw + int_angle_dw;
        return dw;
    }
    
    public static void setAngle(float angle) {
        GlobalVariable.newAngle = angle;
    }

    public static void setDw(float dw) {
        GlobalVariable.newDw = dw;
    }

    /** 按机型加上角度修正值, 无修正值的机型返回0 */
    public static float getAngle(float angle) {
        if(phoneModel.equals("Redmi Note 5")) {
            angle += AngleActivity.xiaomiNote5;
        }
        else if(phoneModel.contains("INE-")) {
            angle += AngleActivity.nova3;
        }
        else if(phoneModel.equals("MIX 2S")) {
            angle += AngleActivity.mix2s;
        }
        else if(phoneModel.equals("MI 6X")) {
            angle += AngleActivity.mi6x;
        }
        else if(phoneModel.contains("LLD-")) {
            angle += AngleActivity.huawei9i;
        }
        else if(phoneModel.equals("HUAWEI NXT-AL10")) {
            // Here, and in every other 0 branch, the input angle is dropped rather than passed
            // through: input 1.5 returns 0.0.
            return 0.0F;
        }
        else if(phoneModel.contains("JSN-")) {
            angle += AngleActivity.huawei8X;
        }
        else if(phoneModel.equals("NX616J")) {
            return 0.0F;
        }
        else if(phoneModel.equals("MI 8")) {
            return 0.0F;
        }
        else if(phoneModel.equals("Xsou-X3")) {
            return 0.0F;
        }
        else if(phoneModel.equals("Redmi Note 7")
                || phoneModel.equals("Redmi Note 7 Pro")) {
            angle += AngleActivity.redminote7;
        }
        else if(phoneModel.equals("EZpad M4")
                || phoneModel.equals("GOME 2017M27A")) {
            return 0.0F;
        }
        else if(phoneModel.equals("VKY-AL00")) {
            angle += AngleActivity.huaweiP10Plus;
        }
        else if(phoneModel.contains("EML-")) {
            angle += AngleActivity.huaweiP20;
        }
        else if(phoneModel.contains("HMA-")) {
            angle += AngleActivity.huaweiMate20;
        }
        else if(phoneModel.contains("VTR-")) {
            angle += AngleActivity.huaweip10;
        }
        else if(phoneModel.equals("PADM00")) {
            return 0.0F;
        }
        else if(phoneModel.equals("P8")) {
            return 0.0F;
        }
        else if(phoneModel.contains("PAR-")) {
            angle += AngleActivity.nova3;
        }
        else if(phoneModel.equals("INE-LX2")) {
            angle += AngleActivity.nova3;
        }
        else if(phoneModel.equals("PBBM00")) {
            angle += AngleActivity.oppoA7x;
        }
        else if(phoneModel.contains("V1813B")) {
            angle += AngleActivity.vivoZ3;
        }
        else if(phoneModel.contains("COL-")) {
            return 0.0F;
        }
        else if(phoneModel.contains("BKL-")) {
            return 0.0F;
        }
        else if(phoneModel.contains("PCT-")) {
            return 0.0F;
        }
        else if(phoneModel.equals("MIX 2")) {
            return 0.0F;
        }
        else if(phoneModel.contains("EVA-")) {
            return 0.0F;
        }
        else if(phoneModel.equals("Redmi Note 4")) {
            return 0.0F;
        }
        else if(phoneModel.equals("Redmi Note 3")) {
            return 0.0F;
        }
        else if(phoneModel.equals("GOME 2017M27A")) {
            return 0.0F;
        }
        else if(phoneModel.contains("BND-")) {
            return 0.0F;
        }
        else if(phoneModel.contains("Hi9Pro")) {
            return 0.0F;
        }
        else if(phoneModel.contains("VCE-")) {
            return 0.0F;
        }
        else if(phoneModel.contains("YAL-")) {
            return 0.0F;
        }
        else if(phoneModel.contains("SM-G8870")) {
            return 0.0F;
        }
        else {
            return 0.0F;
        }
        // Reached only by the branches that add a constant.
        return angle;
    }
}
