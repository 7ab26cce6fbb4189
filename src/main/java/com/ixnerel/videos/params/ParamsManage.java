/*
 * Picks a bundled display-parameter resource for the device by testing Build.MODEL against an
 * ordered list of substrings and hands it to ASSettings. It then records the load result and, on
 * table PCs, a delayed calibration status in shared preferences. Separately, it reads coefficients
 * from an ASAdjustmentView and packs them with a timestamp into a 20-byte record. That record goes
 * to a shared file and, optionally, to a per-device folder. Everything is static. The path fields
 * are read on each save, so a change to them counts only if made before the save.
 */
package com.ixnerel.videos.params;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.ixnerel.util.SharedPrefsUtil;
import com.ixnerel.videos.App;
import com.ixnerel.videos.R;
import com.ixnerel.videos.constant.Constant;
import com.ixnerel.videos.utitls.DeviceTool;
import com.ixnerel.videos.utitls.LogUtil;
import com.ixlavio.qas.ASAdjustmentView;
import com.ixlavio.qas.ASSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ParamsManage {


    /**
     * Public mutable static, so any caller can repoint it at runtime (system property
     * videos.params.url). ASSettings downloads the per-serial calibration file from here.
     */
    public static String url = System.getProperty("videos.params.url", "https://params.example/tablePC/");

    /**
     * The shared copy and the per-device copy use this same name; only the folder differs.
     */
    public static final String fileName = "3d_calib_param_for_unity.txt";
    /**
     * Not final, so it can be reassigned. Both save methods read it on every call, so a new value
     * takes effect on the next save.
     */
    public static String PARA_FILE_SAVE_PATH = Constant.BASE_PATH + "/" + Environment.DIRECTORY_DOCUMENTS + "/SSV3dData";
    /**
     * Built once at class load, so DeviceTool.getDeviceId() runs when the class first initializes,
     * and later changes to the id are not picked up.
     */
    public static final String saveFileName = Build.MODEL + "_" + DeviceTool.getDeviceId() + ".txt";

    /**
     * The first matching contains() test wins, so a specific code must stay above a broader one,
     * such as CDY-AN90 above CDY-, or it is shadowed. writeUC passes unchanged into
     * setDisplayFile. A model that matches no branch, or matches one that loads nothing, leaves
     * qascLoad false.
     */
    public static void initSDKParam(Context context, boolean writeUC) {
        // Stays false unless a setDisplayFile call returns true; both preference writes below
        // depend on it.
        boolean qascLoad = false;
        // The delayed runnable below captures this instance, so the same object is later asked for
        // its status.
        ASSettings asSettings = new ASSettings(context);

        String phoneMode = Build.MODEL;
        Log.e("ParamsManage", "phoneMode == " + phoneMode);
        //通过手机型号区分配置哪套渲染参数
        if (phoneMode.contains("ELE-")) {
            //华为p40pro
            qascLoad = asSettings.setDisplayFile(R.raw.huawei_ele_al00_ft0_, writeUC);
        } else if (phoneMode.contains("ANA")) {
            //荣耀v40pro
            qascLoad = asSettings.setDisplayFile(R.raw.honor_cdy_an90_ft1_, writeUC);
        } else if (phoneMode.contains("TAS-")) {
            //华为P50p
            qascLoad = asSettings.setDisplayFile(R.raw.huawei_tas_an00_ft0_1, writeUC);
        } else if (phoneMode.contains("OXF") || phoneMode.contains("OXP")) {
            //荣耀60pro
            qascLoad = asSettings.setDisplayFile(R.raw.honor_oxf_an10_ft1_, writeUC);
        } else if (phoneMode.contains("TFY")) {
            //荣耀v40轻奢
            qascLoad = asSettings.setDisplayFile(R.raw.honor_tfy_an00_ft1_, writeUC);
        } else if (phoneMode.contains("WLZ")) {
            //华为9.0
            qascLoad = asSettings.setDisplayFile(R.raw.huawei_wlz_al10_ft1_, writeUC);
        } else if (phoneMode.contains("JLH")) {
            //荣耀V30标准版
            qascLoad = asSettings.setDisplayFile(R.raw.honor_jlh_an00_ft1_, writeUC);
        } else if (phoneMode.contains("CND-AN00")) {
            //华为mate40pro加
            qascLoad = asSettings.setDisplayFile(R.raw.huawei_cnd_an00_ft0_, writeUC);
        }  else if (phoneMode.contains("CDY-AN00")) {
            //华为mate40pro
            qascLoad = asSettings.setDisplayFile(R.raw.huawei_cnd_an00_ft0_, writeUC);
        }  else if (phoneMode.contains("CDY-TN20")) {
            //华为P50e
            qascLoad = asSettings.setDisplayFile(R.raw.huawei_cnd_an00_ft0_, writeUC);
        }  else if (phoneMode.contains("CDL-AN50")) {
            //华为MatePad 11
            qascLoad = asSettings.setDisplayFile(R.raw.huawei_cnd_an00_ft0_, writeUC);
        }  else if (phoneMode.contains("CDY-AN20")) {
            //华为mate40
            qascLoad = asSettings.setDisplayFile(R.raw.huawei_cnd_an00_ft0_, writeUC);
        } else if (phoneMode.contains("CDY-AN90")) {
            //荣耀v40
            qascLoad = asSettings.setDisplayFile(R.raw.honor_cdy_an90_ft0_, writeUC);
        } else if (phoneMode.contains("CDY-")) {
            //荣耀v40
            qascLoad = asSettings.setDisplayFile(R.raw.honor_cdy_an90_ft1_, writeUC);
        } else if (phoneMode.contains("DVC-")) {
            //华为pad
            qascLoad = asSettings.setDisplayFile(R.raw.huawei_dvc_an00_ft1_, writeUC);
        } else if (phoneMode.contains("Redmi K30")) {
            //小米redmi k30 Pro
            qascLoad = asSettings.setDisplayFile(R.raw.redmi_redmi_k30_5g_ft1_, writeUC);
        } else if (phoneMode.contains("Redmi Note 11 5G") || phoneMode.contains("21091116AC")) {
            //小米redmi note 11
            qascLoad = asSettings.setDisplayFile(R.raw.redmi_21091116ac_ft1_, writeUC);
        } else if (phoneMode.contains("Redmi Note 8 Pro")) {
            //小米pad
            qascLoad = asSettings.setDisplayFile(R.raw.oppo_pcam10_ft1_, writeUC);
        } else if (phoneMode.contains("PDY")) {
            //OPPO Find X5 Pro
            qascLoad = asSettings.setDisplayFile(R.raw.honor_cdy_an90_ft1_, writeUC);
        } else if (phoneMode.contains("RMX2121")) {
            //realme GT Neo
            qascLoad = asSettings.setDisplayFile(R.raw.honor_cdy_an90_ft1_, writeUC);
        } else if (phoneMode.contains("RMX2025") || phoneMode.contains("RMX2142")) {
            //realme v13
            qascLoad = asSettings.setDisplayFile(R.raw.realme_rmx2025_ft1_, writeUC);
        } else if (phoneMode.contains("RMX1901")) {
            //realme
            qascLoad = asSettings.setDisplayFile(R.raw.realme_rmx1901_ft0_, writeUC);
        }else if (phoneMode.contains("PEHM00") || phoneMode.contains("PEHT00")|| phoneMode.contains("PEHM10")|| phoneMode.contains("PEHT10")) {
            //OPPO Find X5
            qascLoad = asSettings.setDisplayFile(R.raw.oppo_pehm00_ft1_, writeUC);
        }else if (phoneMode.contains("V1831")) {
            //realme
            qascLoad = asSettings.setDisplayFile(R.raw.realme_rmx1901_ft0_, writeUC);
        }else if (phoneMode.contains("V2130")) {
            //vivo
            qascLoad = asSettings.setDisplayFile(R.raw.vivo_v2130a_ft0_, writeUC);
        }else if (phoneMode.contains("V1934")) {
            //vivo品牌暂无参数文件
        } else if (phoneMode.contains("TYH211U")) {
            //天翼smartpad BSP参数
            qascLoad = asSettings.setDisplayFile(R.raw.tianyi1hao2021_tyh211u_ft1_, writeUC);
        } else if (phoneMode.contains("A0010")) {
            // Substring match: any model containing A0010 anywhere, not only as a prefix, takes
            // this resource.
            qascLoad = asSettings.setDisplayFile(R.raw.ereneben_eben_a0010_, writeUC);
        } else if (phoneMode.contains("Hi9Air")) {
            //Hi9Air
            qascLoad = asSettings.setDisplayFile(R.raw.chuwi_hi9air_, writeUC);
        }else if (phoneMode.contains("Hi9Pro")) {
            //Hi9Pro 未写清良品，暂使用
            qascLoad = asSettings.setDisplayFile(R.raw.chuwi_hi9pro_, writeUC);
        }else if(phoneMode.contains("fF3-EN")){
            //BSP参数
            qascLoad = asSettings.setDisplayFile(R.raw.alps_waterprooff3_en_ft0_, writeUC);
        }else if(phoneMode.contains("688")){
            //飞利浦bsp无ft
            qascLoad = asSettings.setDisplayFile(R.raw.philips_philips_s688_ft0_, writeUC);
        }else if(phoneMode.contains("k65v1")){
            //BSP参数
            qascLoad = asSettings.setDisplayFile(R.raw.alps_k65v1_64_bsp_ft0_, writeUC);
        } else if (phoneMode.contains("RMX3461")) {
            //realme gt neo3
            qascLoad = asSettings.setDisplayFile(R.raw.realme_rmx3461_ft1_, writeUC);
        }  else if (phoneMode.contains("RMX3475")) {
            //realme gt2pro
            qascLoad = asSettings.setDisplayFile(R.raw.realme_rmx3475_ft1_, writeUC);
        } else if (phoneMode.contains("A68")) {//1080p双目同显
            // Because contains() is used, a model such as XA68Y also lands here.
            qascLoad = asSettings.setDisplayFile(R.raw.droidlogic_a68_ft0_, writeUC);
        } else if (phoneMode.contains("A26")) {//1080p双目同显
            qascLoad = asSettings.setDisplayFile(R.raw.hiking_a26_ft0_, writeUC);
        } else if(phoneMode.contains("RMX3161")){
            // Reuses the resource chosen for the PEH codes above, so these models share one
            // parameter set.
            qascLoad = asSettings.setDisplayFile(R.raw.oppo_pehm00_ft1_, writeUC);
        }else if(phoneMode.contains("X20L") ||phoneMode.contains("KX20")  || phoneMode.contains("M18") || phoneMode.contains("TablePC") || phoneMode.contains("tablePC")){
            //双目同显，初版nosocket
            qascLoad = asSettings.setDisplayFile(R.raw.abao_x20l_101_2k_ft0_, writeUC);
        } else if (phoneMode.toUpperCase().contains("RGO")){//瑞芯微rk3566 BSP参数
            // The model is upper-cased first, so RGO matches in any letter case. The other tests
            // are case-sensitive, which is why rkx11 below is checked in both spellings.
            qascLoad = asSettings.setDisplayFile(R.raw.rockchip_rk3566_rgo_ft0_, writeUC);
        }

        else if (phoneMode.contains("rkx11") ||phoneMode.contains("RKX11")){
            qascLoad = asSettings.setDisplayFile(R.raw.rockchip_rkx11_3399_64_q_ft0_, writeUC);
        } else if (phoneMode.contains("HQ1")){
            qascLoad = asSettings.setDisplayFile(R.raw.incar_hq1_ft0_, writeUC);
        } else if (phoneMode.contains("A68")){
            qascLoad = asSettings.setDisplayFile(R.raw.droidlogic_a68_ft0_, writeUC);
        } else if (phoneMode.contains("Q110")){
            qascLoad = asSettings.setDisplayFile(R.raw.tigers_q110_ft0_, writeUC);
        } else if (phoneMode.contains("tb8781p1_64")){
            qascLoad = asSettings.setDisplayFile(R.raw.alps_tb8781p1_64_ft0_, writeUC);
        } else if (phoneMode.contains("Trillusion")){
            qascLoad = asSettings.setDisplayFile(R.raw.next_trillusion_ft0_, writeUC);
        } else if (phoneMode.contains("A12")){
            // Tested late, so earlier substrings take priority: a model containing both A68 and
            // A12 gets the A68 resource.
            qascLoad = asSettings.setDisplayFile(R.raw.a12_a12_ft0_, writeUC);
        } else if (phoneMode.contains("Q12Pro")){
            qascLoad = asSettings.setDisplayFile(R.raw.qti_q12pro_ft0_, writeUC);
        } else if (phoneMode.contains("21051182C")){
            qascLoad = asSettings.setDisplayFile(R.raw.xiaomi_21051182c_ft0_, writeUC);
        } else if (phoneMode.contains("SPC_08101")){
            qascLoad = asSettings.setDisplayFile(R.raw.iwill_spc_08101_ft0_, writeUC);
        } else if (phoneMode.contains("YF_022A")){
            qascLoad = asSettings.setDisplayFile(R.raw.rockchip_yf_022a_ft0_, writeUC);
        } else if (phoneMode.contains("rk3588")){
            // Case-sensitive, so a model spelled RK3588 does not match this lower-case test.
            qascLoad = asSettings.setDisplayFile(R.raw.rockchip_rk3588_ft0_, writeUC);
        } else if (phoneMode.contains("CP05")){
            qascLoad = asSettings.setDisplayFile(R.raw.coolpad_cp05_ft0_, writeUC);
        }

        // Written on every call, overwriting any earlier value under sp_qasc_load.
        SharedPrefsUtil.putValue(context, "sp_qasc_load", qascLoad);
        if (!qascLoad) {//自动申请校准参数加载失败，则肯定没有校准
            // Only the failure path clears jiaozhun here. A successful load leaves the stored
            // value alone until the delayed check, which runs only on table PCs.
            SharedPrefsUtil.putValue(context, "jiaozhun", false);
        }


        // The status read runs only when the file loaded and DeviceTool.isTablePC() is true;
        // otherwise a successful load leaves jiaozhun at its prior value.
        if (DeviceTool.isTablePC() && qascLoad) {
            // Posted to the main handler with a 1000 ms delay instead of read at once. The
            // runnable keeps context and asSettings referenced until it runs.
            App.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int qasc_status = asSettings.get_qasc_status();
                    LogUtil.e("参数设置==========qasc_status===" + qasc_status);
                    // Stores true only for a status of exactly 2; any other value, such as 0 or 1,
                    // stores false.
                    SharedPrefsUtil.putValue(context, "jiaozhun", qasc_status == 2);
                }
            }, 1000);
        }


    }

    /**
     * Writes the 20-byte record to fileName under PARA_FILE_SAVE_PATH, replacing any existing
     * file. When writeUC is true it also writes the per-device copy. The return value reflects
     * only the first write: the result of saveCalibrationFolder is discarded, and that call runs
     * even if the first write failed.
     */
    public static boolean saveCalibrationFile(ASAdjustmentView adjust, boolean writeUC) {
        boolean ret = false;

        // Built outside the try, so an exception from the view propagates to the caller instead of
        // returning false. One example is a shift array shorter than three.
        byte[] data = getUnityParameterBytes(adjust);

        File parasPath = new File(PARA_FILE_SAVE_PATH);
        try {
            // The mkdirs result is ignored; if the folder still cannot be made, createNewFile
            // throws and the catch turns that into false.
            if (!parasPath.exists()) {
                parasPath.mkdirs();
            }

            File parasFile = new File(PARA_FILE_SAVE_PATH, fileName);
            // The old file is removed first so the result holds only the new 20 bytes; the delete
            // result is not checked.
            if (parasFile.exists()) {
                parasFile.delete();
            }
            parasFile.createNewFile();

            FileOutputStream fw = new FileOutputStream(parasFile);
            // finally closes the stream even if write throws; the exception still reaches the
            // outer catch.
            try {
                fw.write(data);
            } finally {
                fw.close();
            }

            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        if (writeUC) {
            //保存3d_cali
            saveCalibrationFolder(adjust);
        }

        return ret;
    }

    /**
     * Same write sequence as saveCalibrationFile, but into a subfolder named by
     * DeviceTool.getDeviceId() under PARA_FILE_SAVE_PATH, so each device id keeps its own copy.
     */
    public static boolean saveCalibrationFolder(ASAdjustmentView adjust) {
        boolean ret = false;

        // Recomputes the bytes, so the timestamp is taken again. If the minute changes between the
        // two saves, the two files carry different stamps.
        byte[] data = getUnityParameterBytes(adjust);

        // If getDeviceId returns null, string concatenation makes the folder name the text null.
        String imeiPath = PARA_FILE_SAVE_PATH + "/" + DeviceTool.getDeviceId();
        File parasPath = new File(imeiPath);
        try {
            if (!parasPath.exists()) {
                parasPath.mkdirs();
            }

            File parasFile = new File(imeiPath, fileName);
            if (parasFile.exists()) {
                parasFile.delete();
            }
            parasFile.createNewFile();

            FileOutputStream fw = new FileOutputStream(parasFile);
            try {
                fw.write(data);
            } finally {
                fw.close();
            }

            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Packs three sums of calibrator values and a minute-precision timestamp into 20 bytes: floats
     * at offsets 0, 4 and 8, and the long at 12.
     */
    private static byte[] getUnityParameterBytes(ASAdjustmentView mCalibrator) {
        // Stores the sum of the two coefficients, not either one alone; for example, 1.5 and 0.25
        // give 1.75.
        float qasc_h = mCalibrator.getHCoef1() + mCalibrator.getHCoef2();
        float qasc_v = mCalibrator.getVCoef1() + mCalibrator.getVCoef2();
        float[] shiftCoefs = mCalibrator.getShiftCoefs();
        // Needs at least three elements, and index 0 is not used; for example, {9, 0.5, 0.25}
        // stores 0.75.
        float qasc_offset = shiftCoefs[1] + shiftCoefs[2];


        // Formats local time as year, month, day, hour and minute digits, then parses them as one
        // decimal number. The result is a 12-digit readable stamp, not epoch milliseconds.
        String timeStampStr = new SimpleDateFormat("yyyyMMddHHmm", Locale.getDefault()).format(new Date());
        long qasc_date = Long.parseLong(timeStampStr);

        // data format
        // -------------------------------
        // | float: 4 | 4 | 4 | long: 8 |
        // -------------------------------
        ByteBuffer buff = ByteBuffer.allocate(4 + 4 + 4 + 8);
        // ByteBuffer writes big-endian by default, so any reader must decode in that byte order.
        buff.putFloat(qasc_h);
        buff.putFloat(qasc_v);
        buff.putFloat(qasc_offset);
        buff.putLong(qasc_date);

        // Returns the buffer's backing array, exactly 20 bytes since the buffer was sized to fit
        // the four values with nothing left over.
        byte[] data = buff.array();

        return data;
    }

}
